/*
 * Maps shopping-page activity items onto the shared banner-item cell through their banner image,
 * activity name and activity link. The layout, data and report code are passed through to the base
 * unchanged.
 */
package com.calrorix.liqws.template.shopping.view.adapter;

import android.content.Context;

import com.calrorix.liqws.template.bean.shopping.ShoppingMainInfoBean;

import java.util.List;

/**
 * 竖排的活动横幅（好物优选楼层）。
 */
public class ActBannerAdapter extends BannerItemAdapter<ShoppingMainInfoBean> {

    public ActBannerAdapter(Context context, int layoutId, List<ShoppingMainInfoBean> datas, String pprd) {
        super(context, layoutId, datas, pprd);
    }

    @Override
    protected String imageOf(ShoppingMainInfoBean item) {
        return item.getBannerImg();
    }

    @Override
    protected String nameOf(ShoppingMainInfoBean item) {
        return item.getActivityName();
    }

    @Override
    protected String linkOf(ShoppingMainInfoBean item) {
        return item.getActLink();
    }
}
