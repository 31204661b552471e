/*
 * Lists category sections, and each row holds its own vertical nested product list backed by a
 * GoodsListAdatper. Binding a row hands that section's products and the full category list to the
 * nested adapter. sort reorders one section's products in place and refreshes only that row.
 * Add-to-cart events from every nested adapter are forwarded to the AddCar listener, which must be
 * set through setAddCarClick before any nested add is triggered.
 */
package com.calrorix.liqws.adapter;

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
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.utils.LQConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 商品分类列表适配器
 */

public class CategoryNewAdatper extends
        RecyclerView.Adapter<CategoryNewAdatper.ViewHolder1> implements LQConstants {
    private MainActivity mActivity;
    private LinearLayoutManager linearLayoutManager;
    private LayoutInflater inflater;
    /**
     * Stays null until setAddCarClick. The forwarding lambda in the holder calls it without a null
     * check.
     */
    private AddCar addCar;
    private DividerItemDecoration dividerH;
    public interface AddCar {
        void onAdd(ImageView imageView, int action, String couponNumber, ProductModel temp);
    }

    private List<CategoryModel> listData = new ArrayList<>();
    /**
     * An empty list given to each nested adapter when its holder is created. onBindViewHolder then
     * replaces it with the section's products.
     */
    private List<ProductModel> listNull = new ArrayList<>();

    public CategoryNewAdatper(MainActivity mActivity, List<CategoryModel> listData) {

        this.mActivity = mActivity;
        inflater = LayoutInflater.from(this.mActivity);
        this.listData = listData;
        dividerH = new DividerItemDecoration(mActivity, LinearLayoutManager.VERTICAL);
        dividerH.setDrawable(ContextCompat.getDrawable(mActivity,R.drawable.item_decoration_vertical_gray10));


    }
    public void setAddCarClick(AddCar addCar) {
        this.addCar = addCar;
    }

    /**
     * No notify call is made here, so the caller must refresh the adapter afterwards.
     */
    public void setData(List<CategoryModel> listData) {
        this.listData = listData;
    }

    /**
     * Type 1 sorts by sales (descending), 2 by discount (descending), 3 by price (ascending) and 4
     * by price (descending); any other type does nothing. The section's product list is sorted in
     * place, which changes the model itself. A position past the end returns without doing
     * anything.
     */
    public void sort(int position, int type) {
        if (position >= listData.size()) {
            return;
        }
        switch (type) {
            case 1:
                // 销量
                Collections.sort(listData.get(position).getListProduct(), (o1, o2) -> (int) (o2.getSaleCount() - o1.getSaleCount()));
                notifyItemChanged(position);
                break;
            case 2:
                // 折扣
                Collections.sort(listData.get(position).getListProduct(), new Comparator<ProductModel>() {
                    @Override
                    public int compare(ProductModel o1, ProductModel o2) {
                        // The discount is member price minus promotion price, or 0 when there is
                        // no positive promotion price. Larger discounts come first.
                        float o1Price = 0;
                        float o2Price = 0;
                        if (o1.getPromotionPrice() > 0) {
                            // For example, member price 20 with promotion 15 gives a discount of
                            // 5, while member price 18 with promotion 0 gives 0. The first item
                            // therefore sorts ahead of the second.
                            o1Price = (float) (o1.getMemberPrice() - o1.getPromotionPrice());
                        }
                        if (o2.getPromotionPrice() > 0) {
                            o2Price = (float) (o2.getMemberPrice() - o2.getPromotionPrice());
                        }
                        return Float.compare(o2Price, o1Price);
                    }
                });
                notifyItemChanged(position);
                break;
            case 3:
            case 4:
                // 价格,3升序,4降序
                Collections.sort(listData.get(position).getListProduct(), new Comparator<ProductModel>() {
                    @Override
                    public int compare(ProductModel o1, ProductModel o2) {
                        // The effective price is the promotion price when positive, otherwise the
                        // member price.
                        float o1Price = (float) o1.getMemberPrice();
                        float o2Price = (float) o2.getMemberPrice();
                        if (o1.getPromotionPrice() > 0) {
                            o1Price = (float) o1.getPromotionPrice();
                        }
                        if (o2.getPromotionPrice() > 0) {
                            o2Price = (float) o2.getPromotionPrice();
                        }
                        // For example, member 10 with no promotion and member 12 with promotion 8
                        // compare as 10 and 8, so type 3 lists the 8 item first.
                        if (type == 3) {
                            return Float.compare(o1Price, o2Price);
                        } else {
                            return Float.compare(o2Price, o1Price);
                        }


                    }


                });

                notifyItemChanged(position);
                break;

        }

    }


    //如果是我们自己需要自定义布局，则需要自己去创建
    @Override
    public ViewHolder1 onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = inflater.inflate(R.layout.o2o_item_category_new, viewGroup, false);

        return new ViewHolder1(view);

    }

    //需要给视图绑定数据了
    @Override
    public void onBindViewHolder(ViewHolder1 holder, int position) {
        holder.adapterProduct.setData(listData.get(position).getListProduct());
        holder.adapterProduct.setCategoryData(listData, position);
        // The nested list is fully refreshed on each bind because the holder may now show a
        // different section.
        holder.adapterProduct.notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return listData == null ? 0 : listData.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Returns 100 when the list is empty, and otherwise the row's typeIndex.
        // onCreateViewHolder inflates the same layout for every view type.
        if (listData.size()==0) {
            return 100;
        }
        return listData.get(position).getTypeIndex();
    }

    class ViewHolder1 extends RecyclerView.ViewHolder {
        RecyclerView recycler_view;
        GoodsListAdatper adapterProduct;

        ViewHolder1(View view) {
            super(view);

            recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);

            // One nested adapter is created per holder and reused across binds, starting with the
            // empty listNull.
            adapterProduct  = new  GoodsListAdatper(mActivity, listNull, 2, listData, 0);
            // The shared field is reassigned for each new holder, so it always refers to the most
            // recently created manager.
            linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
            recycler_view.setLayoutManager(linearLayoutManager);
            // A cache size of 0 keeps no off-screen product views cached apart from the recycled
            // pool.
            recycler_view.setItemViewCacheSize(0);

            adapterProduct.setOnCarClick((view1, action, couponNumber, temp) -> {
                addCar.onAdd(view1, action, couponNumber, temp);
            });
            recycler_view.setAdapter(adapterProduct);
        }


    }



}
