/*
 * Shows up to four activity images in fixed tiles and opens an item's link when its tile is
 * tapped. Each bind fills tiles from the first four list items, storing the item as the view tag
 * and its 1-based position under R.id.position, and clears the rest. One click handler serves all
 * four tiles and finds the item through the tag, so a cleared tile does nothing when tapped.
 */
package com.calrorix.liqws.template.service.view.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dranerel.commonbusinesslib.link.ActLinkParser;
import com.dranerel.commonbusinesslib.utils.ImageLoader;
import com.dranerel.commonbusinesslib.widget.main_moudle.base.BaseModuleView;
import com.dranerel.lib.bean.AppJson;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.appjson.ActLinkNavigator;
import com.calrorix.liqws.template.bean.service.ServiceMainBodyBean;
import com.calrorix.liqws.template.bean.service.ServiceMainInfoBean;

import java.util.List;

public class ViewTypehorizontal_four_act extends BaseModuleView<ServiceMainBodyBean> implements View.OnClickListener {

    private SimpleDraweeView iv_topic_one;
    private SimpleDraweeView iv_topic_two;
    private SimpleDraweeView iv_topic_three;
    private SimpleDraweeView iv_topic_four;

    public ViewTypehorizontal_four_act(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_recycle_topic_four;
    }

    @Override
    protected void onCreateView(View view) {
        iv_topic_one = (SimpleDraweeView) view.findViewById(R.id.iv_topic_one);
        iv_topic_two = (SimpleDraweeView) view.findViewById(R.id.iv_topic_two);
        iv_topic_three = (SimpleDraweeView) view.findViewById(R.id.iv_topic_three);
        iv_topic_four = (SimpleDraweeView) view.findViewById(R.id.iv_topic_four);

        // One listener for all tiles; onClick tells them apart by the item tag, not the view id.
        iv_topic_one.setOnClickListener(this);
        iv_topic_two.setOnClickListener(this);
        iv_topic_three.setOnClickListener(this);
        iv_topic_four.setOnClickListener(this);
    }

    @Override
    protected void onBindingView(ServiceMainBodyBean data) {
        List<ServiceMainInfoBean> list = data.getList();

        // A tile is filled only when the list has an item for it. Tiles beyond the list size are
        // cleared.
        if (hasItem(list, 0)) {
            ImageLoader.loadImage(iv_topic_one, list.get(0).getBannerImg());
            iv_topic_one.setTag(list.get(0));
            // The position is 1-based, unlike the list index; onClick here does not read it.
            iv_topic_one.setTag(R.id.position, 1);
        } else {
            clearTile(iv_topic_one);
        }

        if (hasItem(list, 1)) {
            ImageLoader.loadImage(iv_topic_two, list.get(1).getBannerImg());
            iv_topic_two.setTag(list.get(1));
            iv_topic_two.setTag(R.id.position, 2);
        } else {
            clearTile(iv_topic_two);
        }
        if (hasItem(list, 2)) {
            ImageLoader.loadImage(iv_topic_three, list.get(2).getBannerImg());
            iv_topic_three.setTag(list.get(2));
            iv_topic_three.setTag(R.id.position, 3);
        } else {
            clearTile(iv_topic_three);
        }
        if (hasItem(list, 3)) {
            ImageLoader.loadImage(iv_topic_four, list.get(3).getBannerImg());
            iv_topic_four.setTag(list.get(3));
            iv_topic_four.setTag(R.id.position, 4);
        } else {
            clearTile(iv_topic_four);
        }

    }

    /**
     * A null list counts as empty; e.g. with two items indexes 0 and 1 pass, so tiles three and
     * four are cleared.
     */
    private boolean hasItem(List<ServiceMainInfoBean> list, int i) {
        if (list != null && list.size() > i) {
            return true;
        }
        return false;
    }

    /**
     * Clears the image and both tags so a tile keeps nothing from an earlier bind; the null item
     * tag makes onClick return early.
     */
    private void clearTile(SimpleDraweeView tile) {
        // The cast picks the String overload of setImageURI, which would otherwise be ambiguous
        // with the Uri one.
        tile.setImageURI((String) null);
        tile.setTag(null);
        tile.setTag(R.id.position, null);
    }

    @Override
    public void onClick(View v) {
        ServiceMainInfoBean item = (ServiceMainInfoBean) v.getTag();
        if (item == null) {
            return;
        }
        AppJson appJson = ActLinkParser.parse(item.getActLink());

        // An unreadable but non-empty link opens as a web page titled with the activity name; a
        // parsed link, or an empty one, goes to openLink.
        if (appJson == null
                && !TextUtils.isEmpty(item.getActLink())) {
            ActLinkNavigator.openWebPage(
                    context,
                    item.getActivityName(),
                    item.getActLink());
        } else {
            ActLinkNavigator.openLink(context, item.getActLink());
        }
    }
}
