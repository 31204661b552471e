/*
 * Subclass of ParkCouponAdapter with nothing of its own, so expired coupons render like the other
 * coupon lists and are not clickable.
 */
package com.calrorix.liqws.template.parkpayment.adapter;

import android.content.Context;

import com.calrorix.liqws.template.bean.gift.MyCouponDataListBean;

import java.util.List;

/**
 * 已过期的停车券。
 */
public class ExpiredCouponAdapter extends ParkCouponAdapter {

    public ExpiredCouponAdapter(Context context, int layoutId, List<MyCouponDataListBean> datas) {
        super(context, layoutId, datas);
    }
}
