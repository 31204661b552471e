/*
 * Fills a two-image module from the first two items of the bean's list and makes each image open
 * that item's actLink when clicked. In onCreateView each image view gets a 1-based position tag.
 * When the bean's pprd is not empty, a click sends a report that includes this tag before it
 * navigates.
 */
package com.calrorix.liqws.template.service.view.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dranerel.commonbusinesslib.appjson.AppJsonParser;
import com.dranerel.commonbusinesslib.utils.ImageLoader;
import com.dranerel.commonbusinesslib.utils.UserPrefs;
import com.dranerel.commonbusinesslib.widget.main_moudle.base.BaseModuleView;
import com.dranerel.lib.bean.AppJson;
import com.dranerel.lib.report.manager.ReportManager;
import com.dranerel.lib.report.util.ReportUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.appjson.ActLinkNavigator;
import com.calrorix.liqws.template.bean.service.ServiceMainBodyBean;
import com.calrorix.liqws.template.bean.service.ServiceMainInfoBean;

import java.util.ArrayList;
import java.util.List;

public class ViewTypehorizontal_two_act extends BaseModuleView<ServiceMainBodyBean> {

    /**
     * Display order of the image slots; a slot's index plus one becomes its position tag.
     */
    private final int[] cateIds = new int[]{R.id.cateSDV1, R.id.cateSDV2};
    private List<SimpleDraweeView> cateViews;

    public ViewTypehorizontal_two_act(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_recycle_item_topic_four;
    }

    @Override
    protected void onCreateView(View convertView) {
        cateViews = new ArrayList<>();
        for (int i = 0; i < cateIds.length; i++) {
            int id = cateIds[i];
            SimpleDraweeView cateView = (SimpleDraweeView) convertView.findViewById(id);
            // The 1-based tag is read back in onClick and appended to the formatted pprd, so a
            // click on the second image reports the formatted pprd followed by 2.
            cateView.setTag(R.id.position, i + 1);
            cateViews.add(cateView);
        }

    }

    @Override
    protected void onBindingView(final ServiceMainBodyBean data) {
        final List<ServiceMainInfoBean> list = data.getList();
        // A null list leaves both images and their listeners as the previous bind set them.
        if (null != list) {
            // The loop stops at the shorter of the list and the views. With three items the third
            // is ignored; with one item the second view is not touched in this bind.
            for (int i = 0; i < list.size() && i < cateViews.size(); i++) {
                final ServiceMainInfoBean mainInfoBean = list.get(i);
                final SimpleDraweeView simpleDraweeView = cateViews.get(i);
                ImageLoader.loadImage(simpleDraweeView, mainInfoBean.bannerImg);
                simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click report goes out only when pprd is non-empty, and it is sent
                        // before navigation starts.
                        if (!TextUtils.isEmpty(data.getPprd())) {
                            ReportManager.getInstance().reportClick(ReportUtil.formatPprd(data.getPprd()) + v.getTag(R.id.position), "", getPAGE(), "", "", UserPrefs.getUserId());
                        }
                        AppJson appJson = AppJsonParser.parse(mainInfoBean.actLink);
                        // A non-empty actLink that AppJsonParser cannot parse opens as a web link
                        // titled with activityName. Otherwise, including an empty actLink,
                        // ActLinkNavigator.open gets the link.
                        if (appJson == null && !TextUtils.isEmpty(mainInfoBean.actLink)) {
                            ActLinkNavigator.openWebLink(simpleDraweeView.getContext(), mainInfoBean.activityName, mainInfoBean.actLink);
                        } else {
                            ActLinkNavigator.open(simpleDraweeView.getContext(), mainInfoBean.actLink);
                        }
                    }
                });
            }

        }

    }
}
