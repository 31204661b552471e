/*
 * Supplies the layout, title and back-button visibility for an about screen that hosts a web view.
 * initView configures that web view: JavaScript and network images on, mixed content allowed on
 * API 21 and later, pinch zoom, normal text size and a single-column layout. The data, login,
 * broadcast and click hooks are left empty.
 */
package com.calrorix.liqws.fragment;

import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.view.MyWebView;

public class AboutFragment extends BaseFragment implements View.OnClickListener {

    private MyWebView webview;
    private WebSettings settings;
    private ProgressBar progressbar;//网页加载进度条
    private String url="";

    @Override
    protected int initLayoutResources() {
        return R.layout.fragment_about;
    }

    @Override
    protected void initView(View view) {
        webview = view.findViewById(R.id.webview);
        progressbar = view.findViewById(R.id.progressbar);
        // The settings object is read once and kept in a field, and each call below changes the
        // web view inflated for this fragment.
        settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        //允许https页面加载http资源
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //手势缩放当前页面
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void getData() {
    }

    @Override
    protected void loginRefresh() {

    }

    @Override
    protected void setTitle(TextView tvTitle) {
        // The title view may be absent, so it is filled only when present.
        if (null != tvTitle) {
            tvTitle.setText(mActivity.getString(R.string.about));
        }
    }

    @Override
    protected void setBack(TextView tvBack) {
        tvBack.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initBroadcast() {

    }

    @Override
    public void onClick(View view) {

    }
}
