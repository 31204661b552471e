/*
 * Shows coupons that cannot be used at checkout. Rows are display-only: convert fills the text
 * fields and sets no click handling.
 */
package com.calrorix.liqws.template.orderdetails.adapter;

import android.content.Context;

import com.dranerel.commonbusinesslib.utils.PriceUtil;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.CommonAdapter;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.ViewHolder;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.balance.UnableCouponListBean;

import java.util.List;

/**
 * 结算时不可用的优惠券：面额、名称、使用条件、有效期与不可用的原因。
 */
public class DisableCouponAdapter extends CommonAdapter<UnableCouponListBean> {

    public DisableCouponAdapter(Context context, int layoutId, List<UnableCouponListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, UnableCouponListBean item, int position) {
        // The fee is formatted by PriceUtil and prefixed with the yuan sign.
        holder.setText(R.id.tv_coupon_fee, "￥" + PriceUtil.formatPrice(item.getCouponFee()));
        holder.setText(R.id.tv_coupon_name, item.getCouponName() == null ? "" : item.getCouponName());
        holder.setText(R.id.tv_coupon_condition, item.getUseCondition() == null ? "" : item.getUseCondition());
        // Start and end time fill the two format arguments of the coupon_valid_time string.
        holder.setText(R.id.tv_coupon_time, context.getString(R.string.coupon_valid_time, item.getStartTime(), item.getEndTime()));
        // A null reason is shown as empty text.
        holder.setText(R.id.tv_coupon_reason, item.getUnableReason() == null ? "" : item.getUnableReason());
    }
}
