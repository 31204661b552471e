/*
 * Lists the marketing config entries by title, marking the row at selectPosition as selected; it
 * starts at 0, so the first row is marked until another is chosen.
 */
package com.calrorix.liqws.template.category.adapter;

import android.content.Context;

import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.CommonAdapter;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.ViewHolder;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.commercial.ConfigBean;

import java.util.List;

/** 商家页左侧的商品分类（营销配置的标题）：选中的一行高亮 */
public class CategoryAdapter2 extends CommonAdapter<ConfigBean.Data> {
    private int selectPosition;

    public CategoryAdapter2(Context context, List<ConfigBean.Data> datas) {
        super(context, R.layout.item_template_category, datas);
    }

    /**
     * Redraws every row right away, so the old row loses its mark and the new one gains it in one
     * pass.
     */
    public void setSelectPosition(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    public void addData(List<ConfigBean.Data> list) {
        addAll(list);
    }

    @Override
    protected void convert(ViewHolder holder, ConfigBean.Data item, int position) {
        holder.setText(R.id.tv_category_name, item.title);
        holder.getView(R.id.tv_category_name).setSelected(position == selectPosition);
    }
}
