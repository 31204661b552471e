/*
 * Fits topic activity items to BannerItemAdapter, giving it each item's image, name and link
 * through the three hooks that superclass declares.
 */
package com.calrorix.liqws.template.shopping.view.adapter;

import android.content.Context;

import com.calrorix.liqws.template.bean.shopping.ShoppingMainInfoBean;

import java.util.List;

/**
 * 横滑的专题活动。
 */
public class TopicSlideAdapter extends BannerItemAdapter<ShoppingMainInfoBean> {

    public TopicSlideAdapter(Context context, int layoutId, List<ShoppingMainInfoBean> datas) {
        super(context, layoutId, datas, null);
    }

    @Override
    protected String imageOf(ShoppingMainInfoBean item) {
        // The banner image is returned as the item stores it, with no fallback.
        return item.getBannerImg();
    }

    @Override
    protected String nameOf(ShoppingMainInfoBean item) {
        return item.getActivityName();
    }

    @Override
    protected String linkOf(ShoppingMainInfoBean item) {
        // The link is passed on as stored, with no check here.
        return item.getActLink();
    }
}
