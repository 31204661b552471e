/*
 * Subclass of ParkCouponAdapter that adds nothing, so used coupons render like the others and rows
 * are not clickable.
 */
package com.calrorix.liqws.template.parkpayment.adapter;

import android.content.Context;

import com.calrorix.liqws.template.bean.gift.MyCouponDataListBean;

import java.util.List;

/**
 * 已使用的停车券。
 */
public class UsedCouponAdapter extends ParkCouponAdapter {

    public UsedCouponAdapter(Context context, int layoutId, List<MyCouponDataListBean> datas) {
        super(context, layoutId, datas);
    }
}
