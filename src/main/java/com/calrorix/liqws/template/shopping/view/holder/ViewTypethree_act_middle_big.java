/*
 * Shows up to three banner images taken from the first three entries of the bound list. Each image
 * is tagged with its entry and a 1-based position. One click handler reads the tagged entry back
 * and opens its actLink. If the list has fewer than three entries, the images after the last one
 * are not bound and keep any image or tag from before.
 */
package com.calrorix.liqws.template.shopping.view.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dranerel.commonbusinesslib.appjson.ActLinkParser;
import com.dranerel.commonbusinesslib.utils.ImageLoader;
import com.dranerel.commonbusinesslib.widget.main_moudle.base.BaseModuleView;
import com.dranerel.lib.bean.AppJson;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.appjson.ActLinkNavigator;
import com.calrorix.liqws.template.bean.shopping.ShoppingMainBodyBean;
import com.calrorix.liqws.template.bean.shopping.ShoppingMainInfoBean;

import java.util.List;

public class ViewTypethree_act_middle_big extends BaseModuleView<ShoppingMainBodyBean> implements View.OnClickListener {
    private SimpleDraweeView cateSDV1;
    private SimpleDraweeView cateSDV2;
    private SimpleDraweeView cateSDV3;

    public ViewTypethree_act_middle_big(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_recycle_three_act_middle_big;
    }

    @Override
    protected void onCreateView(View v) {
        cateSDV1 = (SimpleDraweeView) v.findViewById(R.id.cateSDV1);
        cateSDV2 = (SimpleDraweeView) v.findViewById(R.id.cateSDV2);
        cateSDV3 = (SimpleDraweeView) v.findViewById(R.id.cateSDV3);
        // All three images share this listener; onClick tells them apart only by the entry stored
        // in each tag.
        cateSDV1.setOnClickListener(this);
        cateSDV2.setOnClickListener(this);
        cateSDV3.setOnClickListener(this);
    }

    @Override
    protected void onBindingView(ShoppingMainBodyBean item) {
        List<ShoppingMainInfoBean> list = item.getList();
        if (hasItem(list, 0)) {
            ImageLoader.loadImage(cateSDV1, list.get(0).getBannerImg());
            cateSDV1.setTag(list.get(0));
            // The position is stored under the R.id.position key, so the plain tag still holds the
            // entry that onClick reads; this class never reads the position.
            cateSDV1.setTag(R.id.position, 1);
        }
        if (hasItem(list, 1)) {
            ImageLoader.loadImage(cateSDV2, list.get(1).getBannerImg());
            cateSDV2.setTag(list.get(1));
            cateSDV2.setTag(R.id.position, 2);
        }
        if (hasItem(list, 2)) {
            ImageLoader.loadImage(cateSDV3, list.get(2).getBannerImg());
            cateSDV3.setTag(list.get(2));
            cateSDV3.setTag(R.id.position, 3);
        }
    }

    private boolean hasItem(List<ShoppingMainInfoBean> list, int position) {
        // The bound check is null-safe: a list of two entries passes for positions 0 and 1 but
        // fails for 2, so cateSDV3 is left unbound.
        return list != null && list.size() > position;
    }

    @Override
    public void onClick(View view) {
        ShoppingMainInfoBean item = (ShoppingMainInfoBean) view.getTag();
        // An image that was never bound has no tag, so the tap does nothing.
        if (item == null) {
            return;
        }
        AppJson appJson = ActLinkParser.parse(item.getActLink());
        // A non-empty link that ActLinkParser cannot parse opens with the entry's activityName as
        // title; all other links go straight to open.
        if (appJson == null && !TextUtils.isEmpty(item.getActLink())) {
            ActLinkNavigator.openWithTitle(context, item.getActivityName(), item.getActLink());
        } else {
            ActLinkNavigator.open(context, item.getActLink());
        }

    }
}
