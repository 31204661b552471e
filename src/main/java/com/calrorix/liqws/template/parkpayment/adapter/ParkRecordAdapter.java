/*
 * Binds one parking payment record per row, copying each text field of ParkRecordDataBean.ListBean
 * into its TextView unchanged. addData and clearData are named wrappers around the base adapter's
 * addAll and clear.
 */
package com.calrorix.liqws.template.parkpayment.adapter;

import android.content.Context;

import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.my.ParkRecordDataBean;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.CommonAdapter;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.ViewHolder;

import java.util.List;

/**
 * 停车缴费记录：车牌、停车场、入场和出场时间、停车时长、缴费金额和时间。
 */
public class ParkRecordAdapter extends CommonAdapter<ParkRecordDataBean.ListBean> {

    public ParkRecordAdapter(Context context, int layoutId, List<ParkRecordDataBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ParkRecordDataBean.ListBean item, int position) {
        // Values are shown exactly as stored in the bean, so any formatting of times, duration or
        // fee must happen before they reach it.
        holder.setText(R.id.tv_car_number, item.getCarNumber());
        holder.setText(R.id.tv_park_name, item.getParkName());
        holder.setText(R.id.tv_in_time, item.getInTime());
        holder.setText(R.id.tv_out_time, item.getOutTime());
        holder.setText(R.id.tv_park_time, item.getParkTime());
        holder.setText(R.id.tv_pay_fee, item.getPayFee());
        holder.setText(R.id.tv_pay_time, item.getPayTime());
    }

    /**
     * Appends the given records after the existing ones.
     */
    public void addData(List<ParkRecordDataBean.ListBean> list) {
        addAll(list);
    }

    public void clearData() {
        clear();
    }
}
