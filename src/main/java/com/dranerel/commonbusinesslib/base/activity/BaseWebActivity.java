/*
 * Hosts a web page in the layout's TApWebView and drives the title bar from the page's callbacks.
 * onCreate wires the views, registers for EventBus and loads the intent's url. The WebView
 * listener shows progress, copies non-empty page titles into the title bar, records the last
 * finished url and sorts appjson links: 603 keeps the data and shows share, 440 starts login, and
 * the rest go to the subclass's handleUrl. Back and the back button walk the page history before
 * closing.
 */
package com.dranerel.commonbusinesslib.base.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dranerel.commonbusinesslib.R;
import com.dranerel.commonbusinesslib.appjson.ActLinkParser;
import com.dranerel.commonbusinesslib.widget.view.TApWebView;
import com.dranerel.lib.base.util.EventBusUtil;
import com.dranerel.lib.bean.AppJson;

/**
 * 网页界面：打开 intent 的 "url"（标题取 "title"，否则取网页标题），标题栏有返回、关闭与分享。
 * 应用内链接（appjson）交给子类：603 为可分享的页面，440 要求登录（登录回来后重新加载），其余由 handleUrl 处理。
 * 子类的 onEvent 方法经 EventBus 收到事件。
 */
public abstract class BaseWebActivity extends ApActivity implements View.OnClickListener {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    /**
     * Passed to startLogin and matched in onActivityResult, where RESULT_OK reloads the page.
     */
    protected static final int REQUEST_LOGIN = 100;

    protected TextView titleView;
    protected TApWebView webView;
    protected View overlayView;
    private View titleBar;
    private View postalBar;
    private View backButton;
    private View closeButton;
    private View shareButton;
    private ProgressBar progressBar;
    /**
     * The intent's url at first, then each finished page's url; share sends it.
     */
    private String currentUrl;
    /**
     * Null until a 603 link is met; after that share sends the latest one.
     */
    private AppJson currentJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_web_activity);
        titleBar = findViewById(R.id.TitleRL);
        postalBar = findViewById(R.id.postalBar);
        titleView = (TextView) findViewById(R.id.titleTV);
        backButton = findViewById(R.id.backBtn);
        closeButton = findViewById(R.id.closeBtn);
        shareButton = findViewById(R.id.shareBtn);
        progressBar = (ProgressBar) findViewById(R.id.webPB);
        webView = (TApWebView) findViewById(R.id.webWV);
        overlayView = findViewById(R.id.overlayView);
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        // Paired with the unregister in onDestroy.
        EventBusUtil.register(this);

        String url = getIntent().getStringExtra(EXTRA_URL);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // The intent's title shows only until the page reports a non-empty title of its own, which
        // replaces it.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            webView.setTitles(url, title);
        }
        webView.setOnWebViewClientListener(new TApWebView.OnWebViewClientListener() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url, String title, AppJson appJson) {
                progressBar.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }
                currentUrl = url;
            }

            @Override
            public void onReceivedTitle(WebView view, String url, String title, AppJson appJson) {
                if (!TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url, AppJson appJson) {
                if (appJson != null && appJson.type == 603) {  // 可分享的页面
                    currentJson = appJson;
                    shareButton.setVisibility(View.VISIBLE);
                    // Returning true keeps the WebView from loading the link itself.
                    return true;
                }
                if (appJson != null && appJson.type == 440) {  // 需要登录
                    startLogin(REQUEST_LOGIN);
                    return true;
                }
                // Any other type, or a null appJson, reaches handleUrl, whose boolean goes back to
                // the WebView as it is.
                return handleUrl(view, url, appJson);
            }
        });
        // Without a url nothing is loaded here.
        if (!TextUtils.isEmpty(url)) {
            currentUrl = url;
            webView.loadUrl(url);
        }
    }

    public View getTitleBar() {
        return titleBar;
    }

    public View getPostalBar() {
        return postalBar;
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            // Steps back through the page history first and closes only at the first page.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        } else if (v == closeButton) {
            finish();
        } else if (v == shareButton) {
            share(currentJson, null, currentUrl);
        }
    }

    @Override
    public void onBackPressed() {
        // At the first page this reaches ApActivity, where allowsBackNavigation can still block
        // closing.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN && resultCode == RESULT_OK) {
            webView.reload();
        }
    }

    @Override
    protected void onDestroy() {
        EventBusUtil.unregister(this);
        // Unregistered first, so no EventBus handler runs after the WebView is destroyed.
        webView.destroy();
        super.onDestroy();
    }

    /** 其余链接：返回 true 表示已处理 */
    protected abstract boolean handleUrl(WebView view, String url, AppJson appjson);

    /**
     * Must open a login screen for a result with this code, or the reload in onActivityResult
     * never happens.
     */
    protected abstract void startLogin(int requestCode);

    /** appJson 为页面给出的分享内容（603），没有时分享当前页 */
    protected abstract void share(AppJson appJson, String shareImageUrl, String shareUrl);
}
