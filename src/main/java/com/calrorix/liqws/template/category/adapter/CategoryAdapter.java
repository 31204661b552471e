/*
 * Lists top-level categories by name and marks one row selected through the view's selected state,
 * which the layout can style; selectPosition starts at 0, so the first row is marked before any
 * choice.
 */
package com.calrorix.liqws.template.category.adapter;

import android.content.Context;

import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.CommonAdapter;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.ViewHolder;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.product.ProductCatogry;

import java.util.List;

/** 分类页左侧的一级分类：选中的一行高亮 */
public class CategoryAdapter extends CommonAdapter<ProductCatogry> {
    private int selectPosition;

    public CategoryAdapter(Context context, List<ProductCatogry> datas) {
        super(context, R.layout.item_template_category, datas);
    }

    /**
     * Only stores the index; rows show the new mark once they are bound again.
     */
    public void setSelectPosition(int position) {
        selectPosition = position;
    }

    public void addData(List<ProductCatogry> list) {
        addAll(list);
    }

    @Override
    protected void convert(ViewHolder holder, ProductCatogry item, int position) {
        holder.setText(R.id.tv_category_name, item.getCategName());
        holder.getView(R.id.tv_category_name).setSelected(position == selectPosition);
    }
}
