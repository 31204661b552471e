/*
 * Fills two fixed image slots from a shopping module's list, showing each item's banner and
 * opening its link on tap. onCreateView collects the two SimpleDraweeViews in layout order and
 * tags each with its 1-based slot, and onBindingView pairs list entries with slots by index. A
 * link that ActLinkParser can't turn into an AppJson but that isn't empty opens as a web page
 * titled with the activity name. Every other link goes to ActLinkNavigator.openLink.
 */
package com.calrorix.liqws.template.shopping.view.holder;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.dranerel.commonbusinesslib.link.ActLinkParser;
import com.dranerel.commonbusinesslib.utils.ImageLoaderUtil;
import com.dranerel.commonbusinesslib.widget.main_moudle.base.BaseModuleView;
import com.dranerel.lib.bean.AppJson;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.appjson.ActLinkNavigator;
import com.calrorix.liqws.template.bean.shopping.ShoppingMainBodyBean;
import com.calrorix.liqws.template.bean.shopping.ShoppingMainInfoBean;

import java.util.ArrayList;
import java.util.List;

public class ViewTypehorizontal_two_act extends BaseModuleView<ShoppingMainBodyBean> {
    /**
     * This order decides which entry each view shows: entry 0 goes to cateSDV1 and entry 1 to
     * cateSDV2.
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
    protected void onCreateView(View mainView) {
        cateViews = new ArrayList<>();
        for (int i = 0; i < cateIds.length; i++) {
            SimpleDraweeView sdv = (SimpleDraweeView) mainView.findViewById(cateIds[i]);
            // The tag holds the slot number counted from 1, so cateSDV2 carries 2.
            sdv.setTag(R.id.position, i + 1);
            cateViews.add(sdv);
        }
    }

    @Override
    protected void onBindingView(ShoppingMainBodyBean data) {
        List<ShoppingMainInfoBean> list = data.getList();

        if (list == null) return;

        // Stops at the shorter of the list and the slots. A 5-item list fills both slots, while a
        // 1-item list fills only cateSDV1 and leaves cateSDV2 with its earlier image and listener.
        for (int i = 0; i < list.size() && i < cateViews.size(); i++) {
            final ShoppingMainInfoBean item = list.get(i);
            final SimpleDraweeView simpleDraweeView = cateViews.get(i);
            ImageLoaderUtil.loadImage(simpleDraweeView, Uri.parse(item.bannerImg));
            // The listener captures this item, so each rebind replaces the slot's previous click
            // target.
            simpleDraweeView.setOnClickListener((v)->{
                AppJson appJson = ActLinkParser
                        .parse(item.actLink);
                if (appJson == null
                        && !TextUtils.isEmpty(item.actLink)) {
                    ActLinkNavigator.openWebPage(simpleDraweeView.getContext(),
                            item.activityName, item.actLink);

                } else {
                    ActLinkNavigator.openLink(simpleDraweeView.getContext(),
                            item.actLink);
                }
            });
        }
    }
}
