/*
 * Shows a discount web page together with the name of the currently chosen store, as an ApView.
 * The constructor inflates the layout, binds views with ButterKnife and fills the location label
 * from CacheUtils. Each onShow builds a new TApWebView in fl_layout and loads
 * UrlConstants.DISCOUNT_URL, and onHide destroys it. Tapping the label opens
 * ShopSelectStoreActivity for a result, and the back key first steps back through the web history.
 */
package com.calrorix.liqws.template.discounts.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranerel.commonbusinesslib.constants.UrlConstants;
import com.dranerel.commonbusinesslib.utils.CacheUtils;
import com.dranerel.commonbusinesslib.widget.view.ApView;
import com.dranerel.commonbusinesslib.widget.view.TApWebView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.addr.activity.ShopSelectStoreActivity;

import de.greenrobot.event.EventBus;

/**
 * 类描述:优惠页面,以网页形式显示优惠信息
 */
public class DiscountFragment  extends ApView {

    @BindView(R.id.fl_layout)
    FrameLayout fl_layout;
    @BindView(R.id.tv_shopping_location)
    TextView tv_shopping_location;
    /**
     * Replaced on every onShow and destroyed in onHide; null until the first onShow.
     */
    TApWebView webView;

    public DiscountFragment(Context context) {
        super(context);
        setContentView(R.layout.module_home_activity);
        // Binding must follow setContentView so the bound ids exist; refreshLocation below needs
        // tv_shopping_location bound.
        ButterKnife.bind(this);
        refreshLocation();
    }

    private void refreshLocation() {
        //获取本地缓存的地点信息
        if (TextUtils.isEmpty(CacheUtils.getStoreName())) {
            tv_shopping_location.setText("定位选择");
        } else {
            tv_shopping_location.setText(CacheUtils.getStoreName());
        }
    }

    @OnClick(R.id.tv_shopping_location)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_shopping_location:
                //打开门店选中页面
                Intent intent = new Intent(context, ShopSelectStoreActivity.class);
                // The "from" extra marks where the picker was opened; "city" is added only when a
                // city is cached.
                intent.putExtra("from", "MainActivity");
                if (!TextUtils.isEmpty(CacheUtils.getCity())) {
                    intent.putExtra("city", CacheUtils.getCity());
                }
                ((Activity) context).startActivityForResult(intent, 10000);
                break;
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        // Reads the store name again on each show, so a store picked in the meantime appears.
        refreshLocation();
        webView = new TApWebView(context);
        // Clearing the container first keeps only the newly created web view in it.
        fl_layout.removeAllViews();
        fl_layout.addView(webView);
        webView.loadUrl(UrlConstants.DISCOUNT_URL);
    }

    @Override
    public void onHide() {
        super.onHide();
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consume = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returns true only when the web view went back a page, so the back key otherwise
                // passes on to the host.
                if (webView.canGoBack()) {
                    consume = true;
                    webView.goBack();
                }
                break;
        }

        return consume;
    }
}
