/*
 * Lists product categories as rows, and each row hosts its own vertical GoodsListAdapter showing
 * that category's products. While binding, every row receives the full list of category IDs and
 * names plus its own index. sort reorders one category's products in place and then redraws only
 * that row. Add-to-cart taps from the nested lists are forwarded to the AddCar callback set
 * through setAddCarClick.
 */
package com.calrorix.liqws.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.model.CategoryModel;
import com.calrorix.liqws.model.ClassifyModel;
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.utils.HandlerUtils;
import com.calrorix.liqws.utils.KLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CategoryNewAdapter extends RecyclerView.Adapter<CategoryNewAdapter.ViewHolder1>
{
    private final MainActivity mActivity;
    private final LayoutInflater inflater;
    private List<CategoryModel> listData;
    private final List<ProductModel> listNull = new ArrayList<>();

    public interface AddCar
    {
        /**
         * Called with the tapped image view, the count, the product ID and the product model,
         * exactly as the nested GoodsListAdapter reports them.
         */
        void onAdd(ImageView anim, int count, String productID, ProductModel model);
    }

    /**
     * Read at click time by the nested lists' listener, so it may be set after the holders are
     * created, but it must be set before the first add-to-cart tap.
     */
    private AddCar addCar;

    public void setAddCarClick(AddCar addCar1)
    {
        this.addCar = addCar1;
    }

    public CategoryNewAdapter(MainActivity mActivity, List<CategoryModel> listData)
    {
        this.mActivity = mActivity;
        inflater = LayoutInflater.from(mActivity);
        this.listData = listData;
        DividerItemDecoration divider = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        Drawable dividerDrawable = ContextCompat.getDrawable(mActivity, R.drawable.item_decoration_vertical_gray10);
        if (dividerDrawable != null)
        {
            divider.setDrawable(dividerDrawable);
        }
    }

    /**
     * Swaps the list reference without notifying; the caller must refresh the adapter afterwards.
     */
    public void setData(List<CategoryModel> listData)
    {
        this.listData = listData;
    }

    // Sorts the products of one category
    public void sort(int index,int type){
        // An out-of-range index returns without sorting. An unknown type falls through the switch
        // and does nothing.
        if (index >= listData.size()) return;

        switch (type){
            case 1:
                // 按销量降序
                Collections.sort(listData.get(index).getListProduct(),
                        (o1, o2) -> (int) (o2.getSaleCount() - o1.getSaleCount()));
                notifyItemChanged(index);
                break;

            case 2:
                // 按优惠金额降序
                Collections.sort(listData.get(index).getListProduct(), (o1, o2) -> {
                    double now1 = 0,now2 = 0;

                    if(o1.getPromotionPrice()>0){
                        now1 = o1.getMemberPrice() - o1.getPromotionPrice();
                    }

                    if(o2.getPromotionPrice()>0){
                        now2 = o2.getMemberPrice() - o2.getPromotionPrice();
                    }

                    return Double.compare(now2, now1);
                });

                notifyItemChanged(index);
                break;

            case 3:
            case 4:
                // 按价格排序：3 升序，4 降序
                Collections.sort(listData.get(index).getListProduct(), (o1, o2) -> {
                    double now1 = o1.getMemberPrice();
                    double now2 = o2.getMemberPrice();

                    if(o1.getPromotionPrice()>0){
                        now1 = o1.getPromotionPrice();
                    }

                    if(o2.getPromotionPrice()>0){
                        now2 = o2.getPromotionPrice();
                    }

                    if (type == 3){
                        return Double.compare(now1, now2);
                    }else{
                        return Double.compare(now2, now1);
                    }
                });

                notifyItemChanged(index);
                break;
        }
    }

    @androidx.annotation.NonNull
    @Override
    public ViewHolder1 onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType)
    {
        View view = inflater.inflate(R.layout.o2o_item_category_new, parent, false);

        return new ViewHolder1(view);
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull ViewHolder1 holder, int position)
    {
        // Binding runs inside the Runnable given to HandlerUtils.runOnUiThread. The index is
        // therefore read from the holder when it runs, not from the position argument.
        HandlerUtils.runOnUiThread(() -> {
            try
            {
                int index = holder.getBindingAdapterPosition();
                // Hands this category's product list to the row's nested adapter. That is the same
                // list object that sort reorders.
                holder.adapterProduct.setData(listData.get(index).getListProduct());
                // Rebuilt on every bind with only the ID and class name of each category, in list
                // order, so the nested adapter can relate its index to the other categories.
                List<ClassifyModel> listC = new ArrayList<>();
                for (CategoryModel c : listData) {
                    ClassifyModel m = new ClassifyModel();
                    m.setID(c.getID());
                    m.setClassName(c.getClassName());
                    listC.add(m);
                }
                holder.adapterProduct.setCategoryData(listC, index);
                holder.adapterProduct.notifyDataSetChanged();
            }
            catch (Exception ee)
            {
                // Any failure while binding, such as an index of -1 for a holder no longer bound,
                // is logged and leaves the row as it was.
                KLog.eLog(ee);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // This branch is unreachable in normal use, because an empty list gives zero items and no
        // positions to ask about.
        if (listData.isEmpty())
        {
            return 100;
        }
        // The view type comes from the category's type index. onCreateViewHolder inflates the same
        // layout for every type, so the type only decides which holders the recycler pools
        // together.
        return listData.get(position).getTypeIndex();
    }

    /**
     * Declared as an inner class so it can reach the activity and the addCar field of the
     * enclosing adapter.
     */
    class ViewHolder1 extends RecyclerView.ViewHolder
    {
        GoodsListAdapter adapterProduct;///商品 适配器
        RecyclerView recycler_view;
        ViewHolder1(@androidx.annotation.NonNull View itemView)
        {
            super(itemView);
            try
            {
                recycler_view = itemView.findViewById(R.id.recycler_view);
                // Each row builds its nested adapter once. Later binds only replace its data and
                // refresh it.
                adapterProduct = new GoodsListAdapter(mActivity, 2, null);
                //设置布局管理器
                recycler_view.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
                // Keeps no off-screen cached product rows inside the nested list.
                recycler_view.setItemViewCacheSize(0);
                adapterProduct.setOnCarClick((anim, count, productID, model) -> addCar.onAdd(anim, count, productID, model));
                recycler_view.setAdapter(adapterProduct);
            }
            catch (Exception ee)
            {
                KLog.eLog(ee);
            }
        }
    }
}
