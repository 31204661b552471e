/*
 * Maps service-page activity items onto the shared banner-item cell through their banner image,
 * activity name and activity link. The layout, initial data and report code are passed from the
 * caller unchanged.
 */
package com.calrorix.liqws.template.service.view.adapter;

import android.content.Context;

import com.calrorix.liqws.template.bean.service.ServiceMainInfoBean;
import com.calrorix.liqws.template.shopping.view.adapter.BannerItemAdapter;

import java.util.List;

/**
 * 服务页竖排的活动横幅（vertical_acts 楼层）。
 */
public class ServiceBannerAdapter extends BannerItemAdapter<ServiceMainInfoBean> {

    public ServiceBannerAdapter(Context context, int layoutId, List<ServiceMainInfoBean> datas, String pprd) {
        super(context, layoutId, datas, pprd);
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
