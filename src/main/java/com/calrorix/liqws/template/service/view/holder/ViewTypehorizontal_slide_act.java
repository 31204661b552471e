/*
 * Binds a ServiceMainBodyBean to a module made of a bottom spacer, an optional title row with a
 * link area, and a horizontally scrolling product list. onCreateView looks up the views once, and
 * onBindingView must run after it on every bind. Binding sets the spacer height, shows or hides
 * the title row and link area, and attaches a click handler that routes the link through
 * AppJsonParser and ActLinkNavigator. It then builds a new adapter for the bean's list.
 */
package com.calrorix.liqws.template.service.view.holder;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranerel.commonbusinesslib.appjson.AppJsonParser;
import com.dranerel.commonbusinesslib.widget.main_moudle.base.BaseModuleView;
import com.dranerel.commonbusinesslib.widget.view.FocusRecycleView;
import com.dranerel.lib.base.utils.LogUtil;
import com.dranerel.lib.bean.AppJson;
import com.calrorix.liqws.R;
import com.calrorix.liqws.base.util.DimenParser;
import com.calrorix.liqws.appjson.ActLinkNavigator;
import com.calrorix.liqws.template.bean.service.ServiceMainBodyBean;
import com.calrorix.liqws.template.service.view.adapter.MainProductAdapter;


/**
 * Discription:16.滑动图文模板【横向滑动】
 */
public class ViewTypehorizontal_slide_act extends BaseModuleView<ServiceMainBodyBean> {

    public TextView leftTV;
    public FrameLayout rightFL;
    /**
     * Replaced with a new instance on every bind, so it only ever refers to the current bean's
     * list.
     */
    MainProductAdapter mMainProductAdapter;
    private TextView marginBottomTV;
    private FocusRecycleView productRV;
    private LinearLayout titleLL;

    public ViewTypehorizontal_slide_act(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_type_item_16;
    }

    @Override
    protected void onCreateView(View convertView) {
        // onBindingView reads these fields directly, so this lookup must have run on the inflated
        // layout before any bind.
        productRV = (FocusRecycleView) convertView.findViewById(R.id.productRV);
        marginBottomTV = (TextView) convertView.findViewById(R.id.marginBottomTV);
        titleLL = (LinearLayout) convertView.findViewById(R.id.titleLL);
        leftTV = (TextView) convertView.findViewById(R.id.leftTV);
        rightFL = (FrameLayout) convertView.findViewById(R.id.rightFL);
    }

    @Override
    protected void onBindingView(final ServiceMainBodyBean data) {
        // A null or empty margin collapses the spacer to height 0. Otherwise DimenParser turns the
        // margin string into the height value.
        if (!TextUtils.isEmpty(data.getMargin())) {
            marginBottomTV.getLayoutParams().height = DimenParser.parseDimen(data.getMargin());
        } else {
            marginBottomTV.getLayoutParams().height = 0;
        }

        // With no title, the whole row, link area included, is hidden and no click handler is set
        // in this bind.
        if (TextUtils.isEmpty(data.getTitle())) {
            titleLL.setVisibility(View.GONE);
        } else {
            titleLL.setVisibility(View.VISIBLE);
            // The link area shows only when a link is present, but the click handler below is
            // attached in both cases.
            if (TextUtils.isEmpty(data.getLink())) {
                rightFL.setVisibility(View.GONE);
            } else {
                rightFL.setVisibility(View.VISIBLE);
            }
            leftTV.setText(data.getTitle());
            // Copied into a final local so the anonymous listener can use the link of this bind.
            final String url = data.getLink();
            rightFL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppJson appJson = AppJsonParser.parse(url);
                    // A non-empty link that AppJsonParser cannot parse opens as a web link with an
                    // empty title. A parsed link, or an empty one, goes to ActLinkNavigator.open
                    // instead.
                    if (appJson == null && !TextUtils.isEmpty(url)) {
                        ActLinkNavigator.openWebLink(rightFL.getContext(), "", url);
                    } else {
                        LogUtil.debug("MainAdapter url:" + url);
                        ActLinkNavigator.open(rightFL.getContext(), url);
                    }
                }
            });
        }

        // The adapter and a horizontal LinearLayoutManager are created anew on each bind, so no
        // list state carries over from an earlier bean.
        mMainProductAdapter = new MainProductAdapter(productRV.getContext(), 1, data);
        LinearLayoutManager productLLM = new LinearLayoutManager(productRV.getContext());
        productLLM.setOrientation(LinearLayoutManager.HORIZONTAL);
        productRV.setLayoutManager(productLLM);
        productRV.setItemAnimator(new DefaultItemAnimator());
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring the container.
        productRV.setHasFixedSize(true);
        productRV.setAdapter(mMainProductAdapter);

        // The list reaches the adapter through setData, after the adapter is attached to the view.
        mMainProductAdapter.setData(data.getList());
    }
}
