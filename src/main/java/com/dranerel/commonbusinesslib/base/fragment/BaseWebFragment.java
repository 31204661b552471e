/*
 * Shows a web page inside a fragment with a title bar, back, close, right and share buttons and a
 * progress bar, all configured from a WebBean in the arguments. onCreate reads the WebBean and
 * reports the page. onCreateView builds the views and a TApWebView listener that drives the
 * progress bar, title and button state from the AppJson each callback carries. Special links are
 * absorbed or handed to handleAction, other links go to shouldOverrideUrl, and button clicks go to
 * openShare, all supplied by subclasses.
 */
package com.dranerel.commonbusinesslib.base.fragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dranerel.commonbusinesslib.R;
import com.dranerel.commonbusinesslib.link.ActLinkParser;
import com.dranerel.commonbusinesslib.utils.ReportUtil;
import com.dranerel.commonbusinesslib.widget.view.TApWebView;
import com.dranerel.lib.base.util.EventBusUtil;
import com.dranerel.lib.base.util.LogUtil;
import com.dranerel.lib.bean.AppJson;
import com.dranerel.lib.report.util.PtagUtil;

public abstract class BaseWebFragment extends ApFragment implements View.OnClickListener {
    public static final String EXTRA_DATA = "DATA";//intent标签
    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    public static final String URL = "url";
    public static final String EXTRA_ACTION = "EXTRA_ACTION";
    public static final String EXTRA_DIST = "EXTRA_DIST";
    /**
     * Passed to handleAction when a type 440 link is intercepted.
     */
    private static final int REQUEST_CODE = 100;
    public TextView titleView;//头部标题
    protected TApWebView webView;
    private View titleBar;
    private View closeButton;
    private View backButton;
    private View rightButton;
    private View shareButton;
    private ProgressBar progressBar;
    private String initialUrl;
    private int scrollY;
    /**
     * Link that the share and right buttons act on; set when a page finishes while buttons are
     * enabled, or when a type 603 link is intercepted.
     */
    private String currentUrl;
    private String fallbackTitle;
    /**
     * Last URL reported through onUrlReceived; preferred over fallbackTitle as the share title.
     */
    private String pageUrl;
    private String shareTitle;
    private WebBean webBean;
    /**
     * Copied from WebBean.isShowShare; decides whether finished pages may show the share button.
     */
    private boolean shareVisible = false;
    /** 页面类型为 605 时置为 false，之后不再更新右上方按钮 */
    private boolean buttonsEnabled = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtil.register(this);

        Bundle bundle = getArguments();
        // initViews and getPtag use webBean without a null check, so the arguments are expected to
        // carry a WebBean under EXTRA_DATA.
        if (bundle != null) {
            webBean = (WebBean) bundle.getParcelable(EXTRA_DATA);
            initialUrl = webBean.getUrl();
            shareVisible = webBean.isShowShare();
            // Runs after initialUrl is set because getPtag falls back to the ptag query parameter
            // of that URL.
            ReportUtil.reportPage(activity, getPtag(), initialUrl);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.t_web_activity, container, false);
        initViews(root);
        return root;
    }

    private void initViews(View root) {
        titleBar = root.findViewById(R.id.TitleRL);
        titleBar.setVisibility(webBean.isShowTitle() ? View.VISIBLE : View.GONE);//title显示
        titleView = (TextView) root.findViewById(R.id.titleTV);//title
        String title = webBean.getTitle();

        backButton = root.findViewById(R.id.backBtn);//返回
        closeButton = root.findViewById(R.id.closeBtn);//关闭
        progressBar = (ProgressBar) root.findViewById(R.id.webPB);
        rightButton = root.findViewById(R.id.rightBtn);//右侧按钮
        shareButton = root.findViewById(R.id.shareBtn);//分享
        webView = (TApWebView) root.findViewById(R.id.webWV);//webview
        webView.setDist(webBean.isDist());

        closeButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        if (!TextUtils.isEmpty(initialUrl)) {
            webView.loadUrl(initialUrl);
        }
        if (!TextUtils.isEmpty(title))
            webView.setTitles(initialUrl, title);

        webView.setOnWebViewClientListener(new TApWebView.OnWebViewClientListener() {
            @Override
            public void onPageFinished(WebView view, String url, String title, AppJson appJson) {
                updateShareState(appJson, url);

                if (!TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }

                // Posted on the WebView so it runs on the UI thread; the bar stays visible for 800
                // ms after the page finishes.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                    }
                }, 800L);

                webView.scrollTo(0, scrollY);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String url, String title, AppJson appJson) {
                titleView.setText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url, AppJson appJson) {
                super.shouldOverrideUrlLoading(view, url, appJson);

                // Null, or any type other than 603 and 440, goes through the 605 check and then to
                // the subclass. Type 603 stores the link as the share target, and 440 goes to
                // handleAction. Returning true keeps the WebView from loading the link itself.
                // Example: type 605 disables the buttons, hides the right button and returns true.
                if (appJson == null || (appJson.type != 603 && appJson.type != 440)) {
                    if (appJson != null && appJson.type == 605) {
                        buttonsEnabled = false;
                        rightButton.setVisibility(View.INVISIBLE);
                        return true;
                    }

                    return BaseWebFragment.this.shouldOverrideUrl(view, url, appJson);
                } else if (appJson.type == 603) {
                    // onClick later parses this URL, sees type 603 and passes the parsed AppJson
                    // to openShare.
                    currentUrl = url;
                    return true;
                } else if (appJson.type == 440) {
                    handleAction(REQUEST_CODE);
                    return true;
                }

                return true;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onUrlReceived(WebView view, String url) {
                super.onUrlReceived(view, url);
                pageUrl = url;
            }
        });
    }

    public void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (webView != null && webView.getUrl() != null && webView.getUrl().contains("brand.html")) {
            LogUtil.d("mess", "onAppReload.....");
        }
    }

    /**
     * Types 600 and 602 hide the right button; the share button is hidden for 602 always and for
     * 600 only when shareVisible. Other types show the right button, and also the share button
     * when shareVisible. Example: type 600 with shareVisible false hides only the right button and
     * leaves the share button as it was. currentUrl follows url in every branch.
     */
    public void updateShareState(AppJson appJson, String url) {
        // Once a type 605 link has cleared buttonsEnabled, nothing here runs, so currentUrl also
        // stops updating.
        if (buttonsEnabled) {
            if (appJson != null && (appJson.type == 600 || appJson.type == 602)) {
                LogUtil.d("" + appJson.type);
                rightButton.setVisibility(View.INVISIBLE);
                if (shareVisible || (appJson.type == 602)) {
                    shareButton.setVisibility(View.INVISIBLE);
                }
            } else {
                rightButton.setVisibility(View.VISIBLE);
                if (shareVisible) {
                    shareButton.setVisibility(View.VISIBLE);
                    currentUrl = url;
                }
            }

            currentUrl = url;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unregister(this);
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public void onClick(View v) {
        if (closeButton == v) {
            activity.finish();
        } else if (backButton == v) {
            goBack();
        } else if (shareButton == v || rightButton == v) {
            // 将当前链接解析为 AppJson
            AppJson appJson = ActLinkParser.parse(currentUrl);
            // Checked first: a rebateuser.html link is shared with neither AppJson nor title, even
            // if it parses as type 603.
            if (currentUrl != null && currentUrl.contains("rebateuser.html")) {
                openShare(null, null, currentUrl);
            } else if (appJson != null && appJson.type == 603) {
                openShare(appJson, null, currentUrl);
            } else {
                // pageUrl wins over fallbackTitle whenever onUrlReceived has delivered a non-empty
                // URL.
                shareTitle = TextUtils.isEmpty(pageUrl) ? fallbackTitle : pageUrl;
                openShare(null, shareTitle, currentUrl);
            }
        }
    }

    /**
     * Prefers the WebBean ptag, else the ptag query parameter of initialUrl, and formats any
     * non-empty result with PtagUtil. Example: with no WebBean ptag and initialUrl ending in
     * ?ptag=abc, the result is PtagUtil.format of abc. Returns null or empty when neither source
     * has one.
     */
    public String getPtag() {
        String ptag = webBean.getPtag();

        if (TextUtils.isEmpty(ptag) && !TextUtils.isEmpty(initialUrl)) {
            Uri uri = Uri.parse(initialUrl);
            ptag = uri.getQueryParameter("ptag");
        }

        if (!TextUtils.isEmpty(ptag)) {
            ptag = PtagUtil.format(ptag);
        }

        LogUtil.d("-------------->>>report ptag:" + ptag);
        return ptag;
    }

    public void onEvent(WebBean bean) {

    }

    /**
     * Receives REQUEST_CODE when a type 440 link is intercepted.
     */
    protected abstract void handleAction(int flag);

    /**
     * Called from onClick: appJson is non-null only for type 603 links, and fallbackTitle is set
     * only in the plain case.
     */
    protected abstract void openShare(AppJson appJson, String fallbackTitle, String currentUrl);

    /**
     * Decides links not intercepted above; its result goes back to the WebView, where true means
     * the load is handled.
     */
    protected abstract boolean shouldOverrideUrl(WebView view, String url, AppJson appJson);
}
