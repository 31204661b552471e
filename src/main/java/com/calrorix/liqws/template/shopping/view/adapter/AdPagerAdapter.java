/*
 * Feeds a looping banner pager with the items of one shopping-page floor. It tells the base class
 * which item fields give the image, the name and the link.
 */
package com.calrorix.liqws.template.shopping.view.adapter;

import android.content.Context;

import com.calrorix.liqws.template.bean.shopping.ShoppingMainBodyBean;
import com.calrorix.liqws.template.bean.shopping.ShoppingMainInfoBean;

/**
 * 购物页的轮播图（一个 banner_list 楼层的各项）。
 */
public class AdPagerAdapter extends LoopBannerPagerAdapter<ShoppingMainInfoBean> {

    public AdPagerAdapter(Context context) {
        super(context);
    }

    public void setData(ShoppingMainBodyBean data) {
        // The floor must be non-null; only its list is passed on.
        setItems(data.getList());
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
