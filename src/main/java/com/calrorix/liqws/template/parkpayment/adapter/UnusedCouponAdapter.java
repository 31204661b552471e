/*
 * Renders coupons through ParkCouponAdapter. Only when it is built with couponType "parkType" does
 * each row become clickable, handing the coupon's fee and code to the SelectListener. With any
 * other type, rows are not clickable.
 */
package com.calrorix.liqws.template.parkpayment.adapter;

import android.content.Context;
import android.view.View;

import com.calrorix.liqws.template.bean.gift.MyCouponDataListBean;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.ViewHolder;

import java.math.BigDecimal;
import java.util.List;

/**
 * 未使用的停车券；从停车缴费进来（couponType 为 "parkType"）时点一张即选用它。
 */
public class UnusedCouponAdapter extends ParkCouponAdapter {

    /**
     * Receives the chosen coupon's fee as stored in the bean, possibly null, and its code.
     */
    public interface SelectListener {
        void onSelect(BigDecimal fee, String couponCode);
    }

    private static final String SELECT_TYPE = "parkType";

    /**
     * Fixed at construction, so whether rows can be selected never changes for this adapter.
     */
    private final String couponType;
    private SelectListener selectListener;

    public UnusedCouponAdapter(Context context, int layoutId, List<MyCouponDataListBean> datas, String couponType) {
        super(context, layoutId, datas);
        this.couponType = couponType;
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    protected void convert(ViewHolder holder, final MyCouponDataListBean item, int position) {
        super.convert(holder, item, position);
        // Setting null for other types also clears a listener a recycled row view may carry.
        // Calling equals on the constant keeps a null couponType from throwing.
        holder.itemView.setOnClickListener(!SELECT_TYPE.equals(couponType) ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before setSelectListener has been called does nothing.
                if (selectListener != null) {
                    selectListener.onSelect(item.getCouponFee(), item.getCouponCode());
                }
            }
        });
    }
}
