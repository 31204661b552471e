/*
 * Shows up to four banner images that open their items' links when tapped. Bind fills slot N from
 * item N-1 of the bean's list: it loads the image, stores the item as the view's plain tag and
 * stores the 1-based slot number under R.id.position. It clears the plain tag of any slot beyond
 * the list. A shared click handler reads the item back from the tag and routes its link either
 * in-app or to a web page.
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

/**
 * Acts as the click listener for all four of its own image slots.
 */
public class ViewTypehorizontal_four_act extends BaseModuleView<ShoppingMainBodyBean> implements View.OnClickListener {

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
        // One shared listener; which item opens depends only on the tapped view's tag at click
        // time.
        iv_topic_one .setOnClickListener(this);
        iv_topic_two.setOnClickListener(this);
        iv_topic_three.setOnClickListener(this);
        iv_topic_four.setOnClickListener(this);

    }

    @Override
    protected void onBindingView(ShoppingMainBodyBean bean) {
       List<ShoppingMainInfoBean> lists = bean.getList();

        // Slots past the end of the list keep their previous image, but their item tag is cleared.
        if(hasItem(lists,0)){
            ImageLoader.load(iv_topic_one, lists.get(0).getBannerImg() );
            iv_topic_one.setTag(lists.get(0));
            // The keyed position tag is never cleared in the else branches, so an emptied slot
            // keeps its last slot number.
            iv_topic_one.setTag(R.id.position,1);

        }else{
            iv_topic_one.setTag(null);
        }
        if(hasItem(lists,1)){
            ImageLoader.load(iv_topic_two, lists.get(1).getBannerImg() );
            iv_topic_two.setTag(lists.get(1));
            iv_topic_two.setTag(R.id.position,2);
        }else{
            iv_topic_two.setTag(null);
        }
        if(hasItem(lists,2)){
            ImageLoader.load(iv_topic_three, lists.get(2).getBannerImg() );
            iv_topic_three.setTag(lists.get(2));
            iv_topic_three.setTag(R.id.position,3);
        }else{
            iv_topic_three.setTag(null);
        }
        if(hasItem(lists,3)){
            ImageLoader.load(iv_topic_four, lists.get(3).getBannerImg() );
            iv_topic_four.setTag(lists.get(3));
            iv_topic_four.setTag(R.id.position,4);
        }else{
            iv_topic_four.setTag(null);
        }
    }

    /**
     * Treats a null list as empty, so every slot goes to its else branch and loses its item tag.
     */
    private boolean hasItem(List<ShoppingMainInfoBean> lists,int position) {
        return lists != null && lists.size() > position;
    }

    @Override
    public void onClick(View v) {
        // A null tag means no item was bound to this slot, so the tap does nothing.
        ShoppingMainInfoBean shoppingMainInfoBean = (ShoppingMainInfoBean) v.getTag();
        if (shoppingMainInfoBean == null) {
            return;
        }
        // A link that parses to AppJson goes to openLink; an unparsed non-empty link opens a web
        // page titled with the activity name; an empty link still goes to openLink. Each call uses
        // the context held by the base view.
        AppJson appJson = ActLinkParser.parse(shoppingMainInfoBean.getActLink());
        if (appJson != null) {
            ActLinkNavigator.openLink(context, shoppingMainInfoBean.getActLink());
        } else {
            if(!TextUtils.isEmpty(shoppingMainInfoBean.getActLink()))
            {
                ActLinkNavigator.openWebPage(context, shoppingMainInfoBean.getActivityName(), shoppingMainInfoBean.getActLink());
            }else{
                ActLinkNavigator.openLink(context, shoppingMainInfoBean.getActLink());
            }

        }

    }
}
