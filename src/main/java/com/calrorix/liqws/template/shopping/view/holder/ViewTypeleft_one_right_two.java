/*
 * Fills three fixed image slots from a shopping module's list, loading each item's banner URL and
 * opening its link on tap. onCreateView gathers the slots in cateSDV1 to cateSDV3 order with
 * 1-based position tags, and onBindingView binds entry i to slot i while slots remain. A link that
 * ActLinkParser can't parse but that isn't empty opens as a web page titled with the activity
 * name. Every other link goes to ActLinkNavigator.openLink.
 */
package com.calrorix.liqws.template.shopping.view.holder;

import android.content.Context;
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

public class ViewTypeleft_one_right_two extends BaseModuleView<ShoppingMainBodyBean> {
    private final int[] cateIds = new int[]{R.id.cateSDV1, R.id.cateSDV2, R.id.cateSDV3};
    private List<SimpleDraweeView> cateViews;
    private Context context;

    public ViewTypeleft_one_right_two(Context context) {
        super(context);
        // The constructor's context is kept and used for navigation, instead of the tapped view's
        // own context.
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_recycle_item_type_six;
    }

    @Override
    protected void onCreateView(View mainView) {
        cateViews = new ArrayList<>();
        for (int i = 0; i < cateIds.length; i++) {
            SimpleDraweeView sdvCatePlane = (SimpleDraweeView) mainView.findViewById(cateIds[i]);
            sdvCatePlane.setTag(R.id.position, i + 1);
            cateViews.add(sdvCatePlane);
        }
    }

    @Override
    protected void onBindingView(ShoppingMainBodyBean data) {
        List<ShoppingMainInfoBean> list = data.getList();

        if (list == null) return;

        // The inner check skips entries past the third. With fewer than three entries, the
        // trailing slots keep their earlier bindings.
        for (int i = 0; i < list.size(); i++) {
            if (i < cateViews.size()) {
                final SimpleDraweeView sdv = cateViews.get(i);
                final ShoppingMainInfoBean item = list.get(i);

                int position = i + 1;
                // Passes the raw URL string, unlike the Uri-based loadImage used by the two-slot
                // view.
                ImageLoaderUtil.loadImageUrl(sdv, item.bannerImg);
                sdv.setOnClickListener((v)->{
                    AppJson appJson = ActLinkParser
                            .parse(item.actLink);
                    // An empty or null actLink falls through to openLink, as does any link that
                    // parses into an AppJson.
                    if (appJson == null && !TextUtils.isEmpty(item.actLink)) {
                        ActLinkNavigator.openWebPage(context, item.activityName,
                                item.actLink);
                    } else {
                        ActLinkNavigator.openLink(context,
                                item.actLink);
                    }
                });
            }
        }
    }

}
