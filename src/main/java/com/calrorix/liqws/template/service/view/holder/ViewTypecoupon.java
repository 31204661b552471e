/*
 * Binds a coupon section: a bottom spacer sized from the margin, an optional title row whose
 * right-hand area opens the section link, and a grid backed by a new CouponGridAdapter built from
 * the section's pprd, data and item list. The whole bind sits in a try block, so any exception is
 * only logged and the views keep whatever was set before it.
 */
package com.calrorix.liqws.template.service.view.holder;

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
import com.calrorix.liqws.template.bean.service.ServiceMainBodyBean;
import com.calrorix.liqws.template.bean.service.ServiceMainInfoBean;
import com.calrorix.liqws.template.service.view.adapter.CouponGridAdapter;

import java.util.List;

public class ViewTypecoupon extends BaseModuleView<ServiceMainBodyBean> {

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
        productGV = (FillGridView) view.findViewById(R.id.productGV);
        titleLL = (LinearLayout) view.findViewById(R.id.titleLL);
        leftTV = (TextView) view.findViewById(R.id.leftTV);
        rightFL = (FrameLayout) view.findViewById(R.id.rightFL);
        marginBottomTV = (TextView) view.findViewById(R.id.marginBottomTV);
    }

    @Override
    protected void onBindingView(ServiceMainBodyBean data) {
        try {
            if (!TextUtils.isEmpty(data.getMargin())) {
                // An empty margin sets the height to 0 instead of keeping one set by an earlier
                // bind.
                marginBottomTV.getLayoutParams().height = DimenParser.parse(data.getMargin());
            } else {
                marginBottomTV.getLayoutParams().height = 0;
            }
            List<ServiceMainInfoBean> list = data.getList();
            // Without a title the whole row, link area included, is hidden and no click listener
            // is set.
            if (TextUtils.isEmpty(data.getTitle())) {
                titleLL.setVisibility(View.GONE);
            } else {
                titleLL.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(data.getLink())) {
                    rightFL.setVisibility(View.GONE);
                } else {
                    rightFL.setVisibility(View.VISIBLE);
                }
                leftTV.setText(data.getTitle());
                // The link is captured per bind and the listener replaced each time, so a click
                // uses the most recent link.
                final String url = data.getLink();
                rightFL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppJson appJson = ActLinkParser.parse(url);
                        // A link the parser cannot read but that is non-empty opens as a web page
                        // with an empty title; every other case, including an empty link, goes to
                        // openLink.
                        if (appJson == null && !TextUtils.isEmpty(url)) {
                            ActLinkNavigator.openWebPage(
                                    rightFL.getContext(),
                                    "",
                                    url);
                        } else {
                            LogUtil.print("MainAdapter url:" + url);
                            ActLinkNavigator.openLink(rightFL.getContext(), url);
                        }
                    }
                });
            }

            // A new adapter is built on every bind, so no grid state carries over from a previous
            // section.
            CouponGridAdapter adapter = new CouponGridAdapter(productGV.getContext(), data.getPprd());
            adapter.setData(data);
            adapter.setList(list);
            productGV.setAdapter(adapter);
        } catch (Exception e) {
            LogUtil.d("exception:" + e.toString());
        }
    }
}
