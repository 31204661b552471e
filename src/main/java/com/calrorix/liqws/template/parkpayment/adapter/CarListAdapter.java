/*
 * Shows each bound car's plate number and marks one row as selected through the view's selected
 * state. The selected row is an index into the list, set at construction and changed by
 * setSelectedPosition.
 */
package com.calrorix.liqws.template.parkpayment.adapter;

import android.content.Context;

import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.my.BindCarListBean;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.CommonAdapter;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.ViewHolder;

import java.util.List;

/**
 * 停车缴费页横排的已绑定车辆：每项一个车牌，选中的一项高亮。
 */
public class CarListAdapter extends CommonAdapter<BindCarListBean.DataBean> {

    /**
     * Index of the highlighted row; a value outside 0 to size-1, such as -1, highlights none.
     */
    private int selectedPosition;

    public CarListAdapter(Context context, int layoutId, List<BindCarListBean.DataBean> datas, int selectedPosition) {
        super(context, layoutId, datas);
        this.selectedPosition = selectedPosition;
    }

    public List<BindCarListBean.DataBean> getDatas() {
        return datas;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh is needed because both the previously selected row and the new one must
        // rebind.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, BindCarListBean.DataBean item, int position) {
        holder.setText(R.id.tv_car_number, item.getCarnumber());
        // Set on every bind, so a recycled row loses a stale highlight; the layout's selector
        // decides how the selected state looks.
        holder.getView(R.id.tv_car_number).setSelected(position == selectedPosition);
    }
}
