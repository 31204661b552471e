/*
 * Adds nothing of its own: all arguments, the unusable flag included, go unchanged to
 * UnusedCouponAdapter, which draws every row.
 */
package com.calrorix.liqws.template.coupon.adapter;

import android.content.Context;

import com.calrorix.liqws.template.bean.gift.MyCouponDataListBean;

import java.util.List;

/**
 * 不可用的优惠券列表：同 UnusedCouponAdapter 的一行（unusable 为 true 时置灰）。
 */
public class CouponAdapter extends UnusedCouponAdapter {

    public CouponAdapter(Context context, int layoutId, List<MyCouponDataListBean> datas, boolean unusable) {
        super(context, layoutId, datas, unusable);
    }
}
