/*
 * Feeds a looping banner pager with the items of one service-page floor. It tells the base class
 * which item fields give the image, the name and the link.
 */
package com.calrorix.liqws.template.service.view.adapter;

import android.content.Context;

import com.calrorix.liqws.template.bean.service.ServiceMainBodyBean;
import com.calrorix.liqws.template.bean.service.ServiceMainInfoBean;
import com.calrorix.liqws.template.shopping.view.adapter.LoopBannerPagerAdapter;

/**
 * 服务页的轮播图（一个 banner_list 楼层的各项）。
 */
public class AdPagerAdapter extends LoopBannerPagerAdapter<ServiceMainInfoBean> {

    public AdPagerAdapter(Context context) {
        super(context);
    }

    public void setData(ServiceMainBodyBean data) {
        // The floor must be non-null; only its list is passed on, and the floor itself is not
        // kept.
        setItems(data.getList());
    }

    @Override
    protected String imageOf(ServiceMainInfoBean item) {
        return item.getBannerImg();
    }

    @Override
    protected String nameOf(ServiceMainInfoBean item) {
        return item.getActivityName();
    }

    @Override
    protected String linkOf(ServiceMainInfoBean item) {
        return item.getActLink();
    }
}
