/*
 * Builds the right-hand second-level category panel. Each row is a title above a three-column grid
 * of child categories backed by a CategoryRightItemAdapter. Binding swaps the grid's data to that
 * row's child list and pads only the last row at the bottom by half the device height, leaving
 * extra empty space below the final section.
 */
package com.calrorix.liqws.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.model.CategoryModel;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类,右侧二级菜单
 */

public class CategoryRightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LQConstants {
    private MainActivity mActivity;
    private LayoutInflater inflater;
    private GridLayoutManager layoutManager1;
    /**
     * The default of 100 is replaced in the constructor by half of Utils.deviceHeight. For
     * example, a device height of 1920 gives 960.
     */
    private int paddingBottom = 100;
    public interface OnItemClick {
        void onItemClick(String categoryId, int index);
    }


    private List<CategoryModel> listD = new ArrayList<>();

    public CategoryRightAdapter(MainActivity mActivity, List<CategoryModel> listD) {

        this.mActivity = mActivity;
        this.listD = listD;
        inflater = LayoutInflater.from(this.mActivity);
        paddingBottom = Utils.deviceHeight / 2;


    }


    public void setData(List<CategoryModel> listD) {
        this.listD = listD;
    }


    //如果是我们自己需要自定义布局，则需要自己去创建
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = inflater.inflate(R.layout.item_category_right, viewGroup, false);

        return new ViewHolder1(view);

    }

    //需要给视图绑定数据了
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {


        CategoryModel item = listD.get(position);
        ViewHolder1 holder = (ViewHolder1) holder1;
        // The "" + concatenation turns a null name or ID into the text "null".
        holder.tv_title.setText("" + item.getClassName());
        holder.tv_title.setTag("" + item.getID());

        //标签数据
        holder.adapter.setData(item.getListCategory());
        holder.adapter.notifyDataSetChanged();


        //最后一条
        if (position == listD.size() - 1) {
            holder.recycler_view.setPadding(0, 0, 0, paddingBottom);
        } else {
            holder.recycler_view.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public int getItemCount() {
        return listD == null ? 0 : listD.size();
    }



    class ViewHolder1 extends RecyclerView.ViewHolder {
        View view_line;
        TextView tv_title;
        RecyclerView recycler_view;
        CategoryRightItemAdapter adapter;

        ViewHolder1(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            view_line = view.findViewById(R.id.view_line);
            recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
            //清单
            layoutManager1 = new GridLayoutManager(mActivity, 3, GridLayoutManager.VERTICAL, false);

            recycler_view.setLayoutManager(layoutManager1);
            // The child adapter starts out with the outer list, and each bind switches it to the
            // row's children.
            adapter = new CategoryRightItemAdapter(mActivity, listD);


            recycler_view.setAdapter(adapter);
        }


    }
}
