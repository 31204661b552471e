/*
 * Lists floors by name in a grid and marks the row at selectPosition as selected; the starting row
 * comes from the constructor rather than defaulting to 0.
 */
package com.calrorix.liqws.template.category.adapter;

import android.content.Context;

import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.CommonAdapter;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.ViewHolder;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.commercial.FloorItemBean;

import java.util.List;

/** 楼层选择框（三列）：选中的楼层高亮 */
public class StoreyListAdapter extends CommonAdapter<FloorItemBean> {
    private int selectPosition;

    /**
     * An index outside the list marks no row.
     */
    public StoreyListAdapter(Context context, List<FloorItemBean> datas, int selectPosition) {
        super(context, R.layout.item_template_storey, datas);
        this.selectPosition = selectPosition;
    }

    /**
     * Redraws every row at once so the mark moves immediately.
     */
    public void setSelectPosition(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, FloorItemBean item, int position) {
        holder.setText(R.id.tv_storey, item.floor);
        holder.getView(R.id.tv_storey).setSelected(position == selectPosition);
    }
}
