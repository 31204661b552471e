/*
 * Warms up the WebView engine by building a throwaway WebView on the application context, loading
 * an empty page and destroying it three seconds later. claimPreload decides whether to go ahead.
 * It returns false for two manufacturers, matched ignoring case, and it also returns false once an
 * earlier claim has succeeded.
 */
package com.calrorix.liqws.utils

import android.os.Build
import android.webkit.WebSettings
import android.webkit.WebView

/**
 * WebView 预加载
 * 为某些特定厂商机型不进行预加载
 */
object WebViewPreloader {
    @Volatile
    private var hasPreloadedWebView = false

    fun claimPreload(): Boolean {
        val manufacturer = KUtils.emptyStringIfNull(Build.MANUFACTURER)
        val skipPreload = manufacturer.equals("huawei", true) ||
                manufacturer.equals("honor", true) ||
                hasPreloadedWebView
        if (skipPreload) return false
        hasPreloadedWebView = true
        return true
    }

    fun preload() {
        try {
            val webView = WebView(ContextHolder.applicationContext)
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

            // 加载空白页面以触发初始化
            webView.loadDataWithBaseURL(null, "<html></html>", "text/html", "UTF-8", null)

            // 延迟销毁
            webView.postDelayed({
                // The teardown stops loading, switches to about:blank and pauses the view before
                // destroying it.
                webView.stopLoading()
                webView.loadUrl("about:blank")
                webView.onPause()
                webView.clearHistory()
                webView.removeAllViews()
                webView.destroy()
            }, 3000)

        } catch (e: Exception) {
            // Exceptions thrown while building or configuring the WebView are logged and
            // swallowed.
            KLog.eLog(e)
        }
    }
}
