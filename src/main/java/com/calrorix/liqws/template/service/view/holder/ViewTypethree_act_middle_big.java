/*
 * Shows up to three activity banners and opens each banner's link when tapped. Binding loads the
 * banner image of each of the first three list entries into its own image view. It also stores the
 * entry as that view's tag and its 1-based slot under R.id.position. onClick reads the entry back
 * from the tag to decide what to open. A slot with no entry keeps whatever image and tag it had
 * before.
 */
package com.calrorix.liqws.template.service.view.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dranerel.commonbusinesslib.link.ActLinkParser;
import com.dranerel.commonbusinesslib.utils.ImageLoader;
import com.dranerel.commonbusinesslib.widget.main_moudle.base.BaseModuleView;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.bean.AppJson;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.appjson.ActLinkNavigator;
import com.calrorix.liqws.template.bean.service.ServiceMainBodyBean;
import com.calrorix.liqws.template.bean.service.ServiceMainInfoBean;

import java.util.List;

public class ViewTypethree_act_middle_big extends BaseModuleView<ServiceMainBodyBean> implements View.OnClickListener {

    public ViewTypethree_act_middle_big(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_recycle_three_act_middle_big;
    }

    @Override
    protected void onCreateView(View view) {
        cateSDV1 = (SimpleDraweeView) view.findViewById(R.id.cateSDV1);
        cateSDV2 = (SimpleDraweeView) view.findViewById(R.id.cateSDV2);
        cateSDV3 = (SimpleDraweeView) view.findViewById(R.id.cateSDV3);

        // All three views share this class as their listener. onClick tells them apart only
        // through the tag set in onBindingView, so a tap before binding finds a null tag and
        // returns.
        cateSDV1.setOnClickListener(this);
        cateSDV2.setOnClickListener(this);
        cateSDV3.setOnClickListener(this);

    }

    @Override
    protected void onBindingView(ServiceMainBodyBean data) {
        List<ServiceMainInfoBean> list = data.getList();
        if(hasItem(list,0)) {
            ImageLoader.displayImage(cateSDV1, list.get(0).getBannerImg());
            cateSDV1.setTag(list.get(0));
            // The slot number goes under a separate key so it does not overwrite the entry stored
            // as the default tag.
            cateSDV1.setTag(R.id.position, Integer.valueOf(1));
        }
        if(hasItem(list,1)) {
            ImageLoader.displayImage(cateSDV2, list.get(1).getBannerImg());
            cateSDV2.setTag(list.get(1));
            cateSDV2.setTag(R.id.position, Integer.valueOf(2));
        }
        if(hasItem(list,2)) {
            ImageLoader.displayImage(cateSDV3, list.get(2).getBannerImg());
            cateSDV3.setTag(list.get(2));
            cateSDV3.setTag(R.id.position, Integer.valueOf(3));
        }

    }

    private boolean hasItem(List<ServiceMainInfoBean> data, int position) {
        return data != null && data.size() > position;
    }

    private SimpleDraweeView cateSDV1;
    private SimpleDraweeView cateSDV2;
    private SimpleDraweeView cateSDV3;

    @Override
    public void onClick(View v) {
        ServiceMainInfoBean act = (ServiceMainInfoBean)v.getTag();
        if (act == null) {
            return;
        }

        // An entry without a link opens nothing; the click just returns after the name check.
        if (TextUtils.isEmpty(act.getActLink())) {
            if ("".equals(act.getActivityName())) {
                ToastUtil.show(this.context, "");
            }
            return;
        }

        // A link that does not parse into an AppJson is opened as a titled page using the activity
        // name; a parsed link goes to ActLinkNavigator.open as is.
        AppJson json = ActLinkParser.parse(act.getActLink());
        if (json == null && !TextUtils.isEmpty(act.getActLink())) {
            ActLinkNavigator.openWithTitle(this.context, act.getActivityName(), act.getActLink());
        } else ActLinkNavigator.open(this.context,act.getActLink());
    }
}
