/*
 * Binds a coupon module's spacer height, title row and "view all" link. Bind sets the bottom
 * spacer from the margin, hides the title row when there is no title, and hides the right-hand
 * link area when there is no link. It then installs a click handler that either opens the link in
 * a web page or hands it to the app's link navigator. Any exception during binding is logged and
 * stops the remaining steps.
 */
package com.calrorix.liqws.template.shopping.view.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranerel.commonbusinesslib.link.ActLinkParser;
import com.dranerel.commonbusinesslib.widget.main_moudle.base.BaseModuleView;
import com.dranerel.commonbusinesslib.widget.view.FillGridView;
import com.dranerel.lib.base.utils.LogUtil;
import com.dranerel.lib.bean.AppJson;
import com.calrorix.liqws.R;
import com.calrorix.liqws.appjson.ActLinkNavigator;
import com.calrorix.liqws.base.utils.DimenParser;
import com.calrorix.liqws.template.bean.shopping.ShoppingMainBodyBean;

public class ViewTypecoupon extends BaseModuleView<ShoppingMainBodyBean> {
    private FillGridView productGV;
    private LinearLayout titleLL;
    public TextView leftTV;
    public FrameLayout rightFL;
    private TextView marginBottomTV;

    public ViewTypecoupon(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_recycle_item_coupon;
    }

    @Override
    protected void onCreateView(View view) {
        productGV= (FillGridView) view.findViewById(R.id.productGV);
        titleLL= (LinearLayout) view.findViewById(R.id.titleLL);
        leftTV= (TextView) view.findViewById(R.id.leftTV);
        rightFL= (FrameLayout) view.findViewById(R.id.rightFL);
        marginBottomTV= (TextView) view.findViewById(R.id.marginBottomTV);
    }

    @Override
    protected void onBindingView(ShoppingMainBodyBean bean) {
        // A malformed margin or any other failure skips the rest of the bind, so the title row
        // keeps its state from the previous bean.
        try {
            if (!TextUtils.isEmpty(bean.getMargin())) {
                marginBottomTV.getLayoutParams().height = DimenParser.parseDimen(bean.getMargin());
            } else {
                // Explicitly set to zero so a view reused after a bean with a margin does not keep
                // that old spacer.
                marginBottomTV.getLayoutParams().height = 0;
            }

            bean.getList();
            //如果title为空，代表标题不显示则隐藏标题
            if (TextUtils.isEmpty(bean.getTitle())) {
                titleLL.setVisibility(View.GONE);
            } else {
                titleLL.setVisibility(View.VISIBLE);
                //如果link为空，代表没有查看全部则隐藏这一块
                if(TextUtils.isEmpty(bean.getLink())){
                    rightFL.setVisibility(View.GONE);
                }else {
                    rightFL.setVisibility(View.VISIBLE);
                }

                leftTV.setText(bean.getTitle());
                // Captured once per bind; each bind installs a new listener, so the click always
                // uses the latest bean's link.
                final  String url= bean.getLink();
                rightFL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A link that does not parse to AppJson and is not empty opens as a web
                        // page with an empty title, for example a plain web address; anything that
                        // parses is handed to openLink.
                        AppJson appJson = ActLinkParser.parse(url);
                        if (appJson == null && !TextUtils.isEmpty(url)) {
                            ActLinkNavigator.openWebPage(rightFL.getContext(), "", url);
                        } else {
                            LogUtil.debug("MainAdapter url:" + url);
                            ActLinkNavigator.openLink(rightFL.getContext(), url);
                        }
                    }
                });
            }




        }catch (Exception e){
            LogUtil.error("exception:"+e.toString());
        }
    }
}
