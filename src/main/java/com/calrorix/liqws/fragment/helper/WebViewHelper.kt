package com.calrorix.liqws.fragment.helper

import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar

import com.calrorix.liqws.utils.KUtils

/**
 * WebViewHelper
 * WebView 辅助工具类，用于集中配置和管理 WebView 的基础设置、Cookie、数据清理以及页面加载进度条绑定。
 * 
 * 提供以下功能：
 * 1. [applyBaseSettings]：应用基础设置（JS启用、允许混合内容、DOM 存储等）。
 * 2. [bindProgressBar]：绑定 WebChromeClient 以更新页面加载进度条。
 * 3. [setTokenCookie]：设置 Token Cookie 到 CookieManager。
 * 4. [removeAllCookies]：清除所有 Cookie。
 * 5. [clearWebViewData]：清除 WebView 历史、缓存等数据。
 * 6. [loadHtml]：加载 HTML 内容并处理空值安全。
 */
object WebViewHelper {

    /**
     * [applyBaseSettings]
     * 应用 WebView 的基础配置。
     * 包括：启用 JS、允许混合内容（带图）、允许 JS 弹窗、启用 DOM 存储等。
     *
     * @param webView WebView 容器对象。
     */
    fun applyBaseSettings(webView: WebView) {
        webView.settings.apply {
            javaScriptEnabled = true // 启用 JavaScript
            blockNetworkImage = false // 加载图片
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE // 兼容模式：允许 HTTPS 页面加载 HTTP 图片等混合内容
            javaScriptCanOpenWindowsAutomatically = true // 允许 JS 自动弹出窗口
            domStorageEnabled = true // 开启 DOM 存储 API
            useWideViewPort = true // 约束画面在范围内
            loadsImagesAutomatically = true // 支持自动加载图片
        }
        
        // 允许 Cookie
        CookieManager.getInstance().setAcceptCookie(true)
        
        // 禁止长按选择（防止弹出选择框）
        webView.setOnLongClickListener { true }
    }

    /**
     * [bindProgressBar]
     * 绑定页面加载进度条到 WebView。
     * 通过 WebChromeClient 监听 `onProgressChanged` 回调。
     *
     * @param webView WebView 容器对象。
     * @param progressBar 进度条对象。
     */
    fun bindProgressBar(webView: WebView, progressBar: ProgressBar) {
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Progress 100 means the page finished loading, so the bar is hidden. Any lower
                // value shows it again, so a later navigation brings the bar back.
                if (newProgress == 100) {
                    progressBar.visibility = View.GONE
                } else {
                    // Visibility is only changed from GONE. An INVISIBLE bar stays invisible,
                    // though its progress keeps updating.
                    if (progressBar.visibility == View.GONE) {
                            progressBar.visibility = View.VISIBLE
                    }
                    progressBar.progress = newProgress
                }
            }
        }
    }

    /**
     * [setTokenCookie]
     * 设置 TokenID Cookie，用于身份验证。
     *
     * @param url 目标 URL。
     * @param tokenId Token 值。
     */
    fun setTokenCookie(url: String?, tokenId: String?) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        if(url != null) {
            // Path=/ makes the cookie apply to every path on the url's host.
            val cookieValue = "TokenID=$tokenId;Path=/"
            cookieManager.setCookie(url, cookieValue)
        }
        // flush runs even when url is null and no cookie was set.
        cookieManager.flush()
    }

    /**
     * [removeAllCookies]
     * 移除所有 Cookie。
     */
    fun removeAllCookies() {
        val cookieManager = CookieManager.getInstance()
        // Passing null means the result of the removal is not reported back.
        cookieManager.removeAllCookies(null)
        cookieManager.flush()
    }

    /**
     * [clearWebViewData]
     * 清除 WebView 数据，包括历史记录、缓存、表单数据等。
     * 可选择在清除前加载空白页以断开当前页面。
     *
     * @param webView WebView 容器对象。可为空（需安全调用）。
     * @param loadBlankPage 是否在清除前加载 "about:blank"。
     */
    fun clearWebViewData(webView: WebView?, loadBlankPage: Boolean = true) {
        if(webView == null) {
            return
        }
        if (loadBlankPage) {
            // When loadBlankPage is false, the current page stays displayed while its data is
            // cleared below.
            webView.loadUrl("about:blank")
        }
        webView.clearSslPreferences()
        webView.clearMatches()
        webView.clearHistory()
        webView.clearFormData()
        // Passing true also deletes the disk cache files, not only the in-memory cache.
        webView.clearCache(true)
        webView.clearDisappearingChildren()
    }

    /**
     * [loadHtml]
     * 使用 HTML 格式加载内容。
     *
     * @param webView WebView 容器对象。
     * @param html HTML 内容字符串。可能为 null。
     */
    fun loadHtml(webView: WebView, html: String?) {
        // A null html loads as an empty document. With a null base URL, relative links and
        // resources in the markup have no origin to resolve against.
        webView.loadDataWithBaseURL(null, KUtils.emptyStringIfNull(html), "text/html", "UTF-8", null
        )
    }

}
