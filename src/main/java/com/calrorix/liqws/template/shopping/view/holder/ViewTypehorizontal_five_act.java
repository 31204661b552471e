/*
 * Shows up to five banner images, each opening its item's link when tapped. Bind clears every
 * slot's item tag, then fills slot N from item N-1 of the bean's list. For each filled slot it
 * loads the image, stores the item as the plain tag and stores the 1-based slot number under
 * R.id.position. One click handler serves all five slots: it reads the item back from the tapped
 * view's tag and picks in-app navigation or a web page from its link.
 */
package com.calrorix.liqws.template.shopping.view.holder;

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
import com.calrorix.liqws.template.bean.shopping.ShoppingMainBodyBean;
import com.calrorix.liqws.template.bean.shopping.ShoppingMainInfoBean;

import java.util.List;

public class ViewTypehorizontal_five_act extends BaseModuleView<ShoppingMainBodyBean> implements View.OnClickListener{

    private SimpleDraweeView iv_topic_one;
    private SimpleDraweeView iv_topic_two;
    private SimpleDraweeView iv_topic_three;
    private SimpleDraweeView iv_topic_four;
    private SimpleDraweeView iv_topic_five;

    public ViewTypehorizontal_five_act(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_recycle_item_type_five;
    }

    @Override
    protected void onCreateView(View view) {
        iv_topic_one = (SimpleDraweeView) view.findViewById(R.id.iv_topic_one);
        iv_topic_two = (SimpleDraweeView) view.findViewById(R.id.iv_topic_two);
        iv_topic_three = (SimpleDraweeView) view.findViewById(R.id.iv_topic_three);
        iv_topic_four = (SimpleDraweeView) view.findViewById(R.id.iv_topic_four);
        iv_topic_five = (SimpleDraweeView) view.findViewById(R.id.iv_topic_five);

        // One listener serves all five slots, and the tapped view's tag tells them apart.
        iv_topic_one.setOnClickListener(this);
        iv_topic_two.setOnClickListener(this);
        iv_topic_three.setOnClickListener(this);
        iv_topic_four.setOnClickListener(this);
        iv_topic_five.setOnClickListener(this);

    }

    @Override
    protected void onBindingView(ShoppingMainBodyBean bean) {
       List<ShoppingMainInfoBean> lists = bean.getList();

        // A slot with no matching item keeps whatever image was bound before, but its tag is
        // cleared.
        iv_topic_one.setTag(null);
        iv_topic_two.setTag(null);
        iv_topic_three.setTag(null);
        iv_topic_four.setTag(null);
        iv_topic_five.setTag(null);
        // For example a three-item list fills slots one to three; slots four and five keep their
        // old images, but with no item tag their taps do nothing.
        if(hasItem(lists,0)){
            ImageLoader.load(iv_topic_one, lists.get(0).getBannerImg() );
            iv_topic_one.setTag(lists.get(0));
            // This keyed tag is separate from the plain tag, so the setTag(null) calls above leave
            // an earlier slot number in place.
            iv_topic_one.setTag(R.id.position,1);

        }
        if(hasItem(lists,1)){
            ImageLoader.load(iv_topic_two, lists.get(1).getBannerImg() );
            iv_topic_two.setTag(lists.get(1));
            iv_topic_two.setTag(R.id.position,2);
        }
        if(hasItem(lists,2)){
            ImageLoader.load(iv_topic_three, lists.get(2).getBannerImg() );
            iv_topic_three.setTag(lists.get(2));
            iv_topic_three.setTag(R.id.position,3);
        }
        if(hasItem(lists,3)){
            ImageLoader.load(iv_topic_four, lists.get(3).getBannerImg() );
            iv_topic_four.setTag(lists.get(3));
            iv_topic_four.setTag(R.id.position,4);
        }
        if(hasItem(lists,4)){
            ImageLoader.load(iv_topic_five, lists.get(4).bannerImg );
            iv_topic_five.setTag(lists.get(4));
            iv_topic_five.setTag(R.id.position,5);
        }
    }

    /**
     * A null list gives false for every slot; otherwise a slot counts as filled when the list is
     * longer than its 0-based index.
     */
    private boolean hasItem(List<ShoppingMainInfoBean> lists,int position) {
        return lists != null && lists.size() > position;
    }

    @Override
    public void onClick(View v) {
        // A null tag means the slot had no item at the last bind, so the tap is ignored.
        ShoppingMainInfoBean shoppingMainInfoBean = (ShoppingMainInfoBean) v.getTag();
        if (shoppingMainInfoBean == null) {
            return;
        }
        // A link that parses to AppJson goes to openLink; an unparsed non-empty link opens a web
        // page titled with activityName; a null or empty link goes to openLink as it is. All three
        // use the inherited context.
        AppJson appJson = ActLinkParser.parse(shoppingMainInfoBean.actLink);
        if (appJson != null) {
            ActLinkNavigator.openLink(context, shoppingMainInfoBean.actLink);
        } else {
            if(!TextUtils.isEmpty(shoppingMainInfoBean.actLink))
            {
                ActLinkNavigator.openWebPage(context, shoppingMainInfoBean.activityName, shoppingMainInfoBean.actLink);
            }else{
                ActLinkNavigator.openLink(context, shoppingMainInfoBean.actLink);
            }

        }

    }
}
