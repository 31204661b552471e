/*
 * Sizes a banner AdView to the full screen width, with a height chosen from the section data, then
 * hands the data to it; element 0 of ScreenUtil.getScreenSize serves as the width.
 */
package com.calrorix.liqws.template.service.view.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dranerel.commonbusinesslib.widget.main_moudle.base.BaseModuleView;
import com.dranerel.lib.base.utils.ScreenUtil;
import com.calrorix.liqws.R;
import com.calrorix.liqws.base.utils.DimenParser;
import com.calrorix.liqws.template.bean.service.ServiceMainBodyBean;
import com.calrorix.liqws.template.service.view.weight.AdView;

public class ViewTypebanner_list extends BaseModuleView<ServiceMainBodyBean> {
    private AdView adView;
    /**
     * Fallback height-to-width ratio when no height is given; e.g. a 1080 wide screen gets 691.
     */
    private float scale = 0.64f;
    /**
     * Design width the parsed height is measured against when no width is given; e.g. a parsed
     * height of 300 on a 1080 wide screen gives 1080*300/750 = 432.
     */
    private int default_width = 750;

    public ViewTypebanner_list(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_recycle_service_banner;
    }

    @Override
    protected void onCreateView(View view) {
        adView = (AdView) view.findViewById(R.id.adView);
    }

    @Override
    protected void onBindingView(ServiceMainBodyBean data) {
        if (!TextUtils.isEmpty(data.getWidth()) && !TextUtils.isEmpty(data.getHeight())) {
            // Both sizes are integer strings giving the aspect ratio; multiplying before dividing
            // keeps precision, e.g. 750 by 480 on 1080 gives 691.
            int height = ScreenUtil.getScreenSize(context)[0] * Integer.parseInt(data.getHeight()) / Integer.parseInt(data.getWidth());
            adView.setSize(ScreenUtil.getScreenSize(context)[0], height);
        } else if (!TextUtils.isEmpty(data.getHeight())) {
            int height = ScreenUtil.getScreenSize(context)[0] * DimenParser.parse(data.getHeight()) / default_width;
            adView.setSize(ScreenUtil.getScreenSize(context)[0], height);
        } else {
            int height = (int) (ScreenUtil.getScreenSize(context)[0] * scale);
            adView.setSize(ScreenUtil.getScreenSize(context)[0], height);
        }
        adView.setList(data);
    }
}
