/*
 * Reuses the coupon row binding with the unusable flag always on, so every used coupon is drawn at
 * half opacity.
 */
package com.calrorix.liqws.template.coupon.adapter;

import android.content.Context;

import com.calrorix.liqws.template.bean.gift.MyCouponDataListBean;

import java.util.List;

/**
 * 已使用的优惠券：置灰的一行，布局带“已使用”的印记。
 */
public class UsedCouponAdapter extends UnusedCouponAdapter {

    public UsedCouponAdapter(Context context, int layoutId, List<MyCouponDataListBean> datas) {
        super(context, layoutId, datas, true);
    }
}
