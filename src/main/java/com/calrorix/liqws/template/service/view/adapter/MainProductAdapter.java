/*
 * Adapts the horizontally sliding activities of one service-page floor to the shared banner-item
 * base. It maps each item's image, name and link, and clicks are reported under the floor's pprd.
 */
package com.calrorix.liqws.template.service.view.adapter;

import android.content.Context;

import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.service.ServiceMainBodyBean;
import com.calrorix.liqws.template.bean.service.ServiceMainInfoBean;
import com.calrorix.liqws.template.shopping.view.adapter.BannerItemAdapter;

import java.util.ArrayList;

/**
 * 服务页横滑的活动（horizontal_slide_act 楼层）：每项活动图和活动名，点开活动链接（按楼层的 pprd 上报）。
 */
public class MainProductAdapter extends BannerItemAdapter<ServiceMainInfoBean> {

    public MainProductAdapter(Context context, int type, ServiceMainBodyBean data) {
        // The adapter starts with an empty list and reads the report code from the floor here, so
        // data must not be null.
        super(context, R.layout.module_recycle_item_topic_slide, new ArrayList<ServiceMainInfoBean>(), data.getPprd());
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
