/*
 * Same rows as UnusedCouponAdapter with the unusable flag always true; callers cannot turn it off.
 */
package com.calrorix.liqws.template.coupon.adapter;

import android.content.Context;

import com.calrorix.liqws.template.bean.gift.MyCouponDataListBean;

import java.util.List;

/**
 * 已过期的优惠券：置灰的一行，布局带“已过期”的印记。
 */
public class CouponListAdapter extends UnusedCouponAdapter {

    public CouponListAdapter(Context context, int layoutId, List<MyCouponDataListBean> datas) {
        super(context, layoutId, datas, true);
    }
}
