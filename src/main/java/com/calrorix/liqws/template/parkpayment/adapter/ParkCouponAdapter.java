/*
 * Binds one coupon per row from MyCouponDataListBean; subclasses reuse convert and may add
 * behavior on top.
 */
package com.calrorix.liqws.template.parkpayment.adapter;

import android.content.Context;

import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.gift.MyCouponDataListBean;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.CommonAdapter;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.ViewHolder;

import java.util.List;

/**
 * 我的停车券（未使用、已使用、已过期三页）：每张券的面额、名称、使用条件和有效期。
 */
public class ParkCouponAdapter extends CommonAdapter<MyCouponDataListBean> {

    public ParkCouponAdapter(Context context, int layoutId, List<MyCouponDataListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MyCouponDataListBean item, int position) {
        // The fee is shown without trailing zeros and never in exponent form: 10.00 becomes "10"
        // and 12.50 becomes "12.5". A null fee shows empty text.
        holder.setText(R.id.tv_coupon_fee, item.getCouponFee() == null ? "" : item.getCouponFee().stripTrailingZeros().toPlainString());
        holder.setText(R.id.tv_coupon_name, item.getCouponName());
        holder.setText(R.id.tv_coupon_condition, item.getUseCondition());
        // Start and end times go into the string resource as format arguments, in that order.
        holder.setText(R.id.tv_coupon_time, context.getString(R.string.module_coupon_valid_time, item.getStartTime(), item.getEndTime()));
    }
}
