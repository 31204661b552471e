/*
 * A WebView with JavaScript, DOM storage and wide viewport turned on. It routes client and chrome
 * callbacks to one OnWebViewClientListener. Each URL is parsed as an in-app link, and the result
 * goes with the callback, null when it is not one. Titles set with setTitles override the page's
 * own title for that exact URL. callJsFunction builds a javascript: URL call with quoted
 * arguments.
 */
package com.dranerel.commonbusinesslib.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dranerel.commonbusinesslib.appjson.ActLinkParser;
import com.dranerel.lib.bean.AppJson;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用的网页视图：开启 JS 与本地存储；每个要打开的地址先按应用内链接（appjson）解析，连同结果交给
 * OnWebViewClientListener；setTitles 给某地址定下标题，收到该页标题时以它为准；callJsFunction 回调页面的 JS 函数。
 */
public class TApWebView extends WebView {

    /** 网页事件；按需覆写 */
    public static class OnWebViewClientListener {
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        public void onPageFinished(WebView view, String url, String title, AppJson appJson) {
        }

        public void onReceivedTitle(WebView view, String url, String title, AppJson appJson) {
        }

        public void onProgressChanged(WebView view, int newProgress) {
        }

        /** 返回 true 表示已处理，网页不再打开这个地址 */
        public boolean shouldOverrideUrlLoading(WebView view, String url, AppJson appJson) {
            return false;
        }

        public void onLoadResource(WebView view, String url) {
        }

        /** 将要打开的地址（不是应用内链接时） */
        public void onUrlReceived(WebView view, String url) {
        }
    }

    private final Map<String, String> titles = new HashMap<>();
    /**
     * Starts as a no-op listener and setOnWebViewClientListener turns null back into one, so
     * callbacks never need a null check.
     */
    private OnWebViewClientListener listener = new OnWebViewClientListener();
    private boolean dist;

    public TApWebView(Context context) {
        this(context, null);
    }

    public TApWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A null result means the URL is not an in-app link; only then is onUrlReceived
                // called, before the listener decides.
                AppJson appJson = ActLinkParser.parse(url);
                if (appJson == null) {
                    listener.onUrlReceived(view, url);
                }
                // Returning true stops the WebView from loading the URL; the default listener
                // returns false, so navigation proceeds.
                return listener.shouldOverrideUrlLoading(view, url, appJson);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                listener.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The title is chosen by titleFor, and the URL is parsed again here, so the
                // listener sees the parse result for the page that loaded.
                listener.onPageFinished(view, url, titleFor(url, view.getTitle()), ActLinkParser.parse(url));
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                listener.onLoadResource(view, url);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The chrome callback has no URL argument, so the view's current URL is used; it
                // may be null, which titleFor allows.
                String url = view.getUrl();
                listener.onReceivedTitle(view, url, titleFor(url, title), ActLinkParser.parse(url));
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                listener.onProgressChanged(view, newProgress);
            }
        });
    }

    private String titleFor(String url, String pageTitle) {
        // A non-empty fixed title wins. For example, after setTitles(u, "Cart"), a page at u
        // titled "Shop" is reported as "Cart"; a fixed title set to "" falls back to the page's
        // title.
        String fixed = url == null ? null : titles.get(url);
        return TextUtils.isEmpty(fixed) ? pageTitle : fixed;
    }

    public void setOnWebViewClientListener(OnWebViewClientListener listener) {
        this.listener = listener == null ? new OnWebViewClientListener() : listener;
    }

    /** 这个地址的页面以 title 为标题 */
    public void setTitles(String url, String title) {
        if (url != null) {
            // Keys are exact strings, so a URL that differs by a query or fragment gets no fixed
            // title; a null URL is ignored.
            titles.put(url, title);
        }
    }

    /** 分销页面：分享时带分销人 */
    public void setDist(boolean dist) {
        this.dist = dist;
    }

    /** 调用页面的 JS 函数；数组、对象字面量原样传入，其他参数作为字符串 */
    public void callJsFunction(String function, String... args) {
        // A null or empty function name sends nothing.
        if (TextUtils.isEmpty(function)) {
            return;
        }
        StringBuilder js = new StringBuilder("javascript:").append(function).append('(');
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                // A null argument becomes an empty string literal; a null argument array gives a
                // call with no arguments.
                String a = args[i] == null ? "" : args[i];
                if (i > 0) {
                    js.append(',');
                }
                // Only the first character is checked, so an argument starting with [ or { is sent
                // unquoted and must already be valid JavaScript.
                if (a.startsWith("[") || a.startsWith("{")) {
                    js.append(a);
                } else {
                    // Backslashes are escaped first so the backslashes added for quotes and line
                    // breaks are not doubled; for example, callJsFunction("cb", "it's", "[1]")
                    // loads javascript:cb('it\'s',[1]).
                    js.append('\'').append(a.replace("\\", "\\\\").replace("'", "\\'")
                            .replace("\n", "\\n").replace("\r", "\\r")).append('\'');
                }
            }
        }
        js.append(')');
        loadUrl(js.toString());
    }
}
