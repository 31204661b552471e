/*
 * Fills the grid cells of child categories, each showing an icon and a name. On bind, the cell's
 * whole CategoryModel is stored as a tag on the icon. The icon's click listener, attached once per
 * holder, reads that tag back and opens the product list for that category through the main
 * router.
 */
package com.calrorix.liqws.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.model.CategoryModel;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.UtilsGlide;

import java.util.List;

/**
 * 商品分类,右侧二级菜单-子集
 */

public class CategoryRightItemAdapter extends RecyclerView.Adapter<CategoryRightItemAdapter.ViewHolder2>implements LQConstants {
    private MainActivity mActivity;
    private LayoutInflater inflater;
    private List<CategoryModel> listD;
    private int checkIndex = 0;


    public CategoryRightItemAdapter(MainActivity mActivity, List<CategoryModel> listD) {

        this.mActivity = mActivity;
        this.listD = listD;
        inflater = LayoutInflater.from(this.mActivity);



    }


    public void setData(List<CategoryModel> listD) {
        this.listD = listD;
    }


    //如果是我们自己需要自定义布局，则需要自己去创建
    @Override
    public ViewHolder2 onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = inflater.inflate(R.layout.item_category_right_child, viewGroup, false);

        return new ViewHolder2(view);

    }

    //需要给视图绑定数据了
    @Override
    public void onBindViewHolder(ViewHolder2 holder, int position) {


        CategoryModel item = listD.get(position);
        String imageURL = item.getClassImageURL();
        // The "" + concatenation turns a null name or ID into the text "null".
        holder.tv_title.setText("" + item.getClassName());
        holder.tv_title.setTag("" + item.getID());
        // With an empty URL no load starts, and the icon and any pending load are cleared so a
        // reused cell shows no image from before.
        if (!TextUtils.isEmpty(imageURL))
            UtilsGlide.load(mActivity, imageURL, holder.icon);
        else
            Glide.with(mActivity).clear(holder.icon);

        // The whole model is stored so the click handler always gets the category last bound to
        // this reused cell.
        holder.icon.setTag(R.string.product_id,item);

    }

    @Override
    public int getItemCount() {
        // A null list shows zero cells.
        return listD == null ? 0 : listD.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Every cell uses the default single view type.
        return super.getItemViewType(position);

    }


    class ViewHolder2 extends RecyclerView.ViewHolder {
        TextView tv_title;
        ImageView icon;

        ViewHolder2(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            icon = (ImageView) view.findViewById(R.id.icon);
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The category is read from the tag at click time rather than captured when
                    // the listener is created, because the listener is attached only once while
                    // the holder is rebound many times.
                    String categoryId = ((CategoryModel) v.getTag(R.string.product_id)).getID();
                    mActivity.getMainRouter().openProductList(categoryId,"",0L, 0);
                }
            });
        }


    }
}
