/*
 * Shows a payment page in a WebView inside the app's MVVM fragment base. The title, url and type
 * come from newInstance arguments, setData or handleBundleArguments, and are stored as strings in
 * startDataMap. initView clears old WebView data, applies settings, binds the progress bar,
 * installs MWebViewClient and then loads the url. The toolbar back button and the back key both
 * step back through WebView history first, and only when there is none left do they ask the main
 * activity to pop the fragment. Tearing down the view swaps out the client, clears data and
 * removes all cookies.
 */
package com.calrorix.liqws.fragment

import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import com.calrorix.liqws.R
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentWebviewPayBinding
import com.calrorix.liqws.fragment.helper.WebViewHelper
import com.calrorix.liqws.state.webview.WebViewPayUiState
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.vm.WebViewPayViewModel

class WebViewPayFragment : BaseMVVMFragment<FragmentWebviewPayBinding, WebViewPayUiState, WebViewPayViewModel>() {
    override val viewModel: WebViewPayViewModel by viewModels()

    companion object {
        fun newInstance(title: String? = null, url: String? = null, type: Int = 0) =
            WebViewPayFragment().apply {
                arguments = buildArguments(title, url, type)
            }

        private fun buildArguments(title: String?, url: String?, type: Int): Bundle = Bundle().apply {
            putString("title", title)
            putString("url", url)
            putInt("type", type)
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentWebviewPayBinding {
        return FragmentWebviewPayBinding.inflate(inflater, container, false)
    }

    private fun currentType(): Int {
        // The type is stored as a string, so "10000" parses to 10000; an empty or non-numeric
        // entry gives null and falls back to the ui state's type.
        return startDataMap["type"]?.toIntOrNull() ?: viewModel.uiState.value.type
    }

    fun setData(mTitle: String?, url: String?, index: Int) {
        startDataMap["title"] = KUtils.emptyStringIfNull(mTitle)
        // A null url leaves any url already in the map untouched instead of clearing it.
        url?.let { startDataMap["url"] = it }
        startDataMap["type"] = KUtils.emptyStringIfNull(index)
        // The arguments are rebuilt so they carry the same values just written to startDataMap.
        arguments = buildArguments(mTitle, url, index)
    }

    override fun handleBundleArguments(bundle: Bundle) {
        super.handleBundleArguments(bundle)
        startDataMap["title"] = KUtils.emptyStringIfNull(bundle.getString("title"))
        bundle.getString("url")?.let { startDataMap["url"] = it }
        // getInt yields 0 when the bundle has no "type" key.
        startDataMap["type"] = KUtils.emptyStringIfNull(bundle.getInt("type", 0))
    }

    override fun setTitle(): String {
        // When the stored title is reported missing, the payment-platform label resource is used;
        // otherwise the cast assumes the entry is a String.
        return if (KUtils.isNull(startDataMap["title"])) {
            KUtils.getResString(R.string.label_business_platform_payment)
        } else {
            startDataMap["title"] as String
        }
    }

    override fun setBack() {
        tvBack?.visibility = View.VISIBLE
    }

    override fun render(state: WebViewPayUiState) {
    }

    override fun initView() {
        val binding = binding
// 清缓存
        clearCache(false)
        WebViewHelper.applyBaseSettings(binding.webview) // 通用项

// webView基础设置
        binding.webview.settings.run {
            cacheMode = WebSettings.LOAD_NO_CACHE
            builtInZoomControls = true // 这里的意思是可启用各种 WebView 中显示的界面控件
            setSupportZoom(true) //进行样式缩放。  这里的意思是支持样式的缩放，但默认为true。当此项为false时 setBuiltInZoomControls()方法便无用
            loadWithOverviewMode = false //不以概览模式（缩小至适应屏幕宽度）加载页面
        }
        applyLegacyWebSettings(binding.webview.settings) // 非通用项
        binding.webview.setInitialScale(100) //设置初始缩放比例

// webView进度条设置
        WebViewHelper.bindProgressBar(binding.webview, binding.progressbar)
        binding.webview.webViewClient = MWebViewClient()

        // The url is loaded after the client is installed, so redirects and link clicks from this
        // page reach MWebViewClient.
        loadUrl(startDataMap["url"])
    }

    override fun onResume() {
        super.onResume()
        mainActivity?.autoLogin()
    }

    override fun onBackClicked() {
        backInWebView() // 返回按钮直接调用WebView返回逻辑
    }

    override fun onDestroyView() {
        // The plain client replaces the inner one before clearing, so callbacks from the
        // blank-page load or later navigation no longer run code that touches binding.
        binding.webview.webViewClient = WebViewClient()
        clearCache()
        WebViewHelper.removeAllCookies()
        super.onDestroyView()
    }

    fun handleBackPressed(): Boolean {
        backInWebView()
        // Always reports the event as handled, even when the fragment is closed instead of
        // navigating back.
        return true
    }

    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // 重写这个方法, 否则按返回键会回到Activity中，而不是返回上一个网页
        if (KeyEvent.KEYCODE_BACK == keyCode && event?.action == KeyEvent.ACTION_DOWN) {
            handleBackPressed()
            // Only the key-down half of the back key is handled; other keys and key-up return
            // false.
            return true
        }
        return false
    }

    /**
     * 系统返回键事件 优先处理回退至上一个页面
     */
    private fun backInWebView() {
        if (binding.webview.canGoBack()) {
            binding.webview.goBack()
        } else {
            closeWebView()
        }
    }

    private fun closeWebView() {
        mainActivity?.backFragment()
    }

    private fun clearCache(loadBlankPage: Boolean = true) {
        WebViewHelper.clearWebViewData(binding.webview, loadBlankPage)
    }

    private fun loadUrl(strUrl: String?) {
        if (strUrl == null) {
            return
        }
        // "https" also matches this prefix. A non-http string is loaded as HTML only for type
        // 10000; for any other type nothing loads.
        if (strUrl.startsWith("http")) {
            binding.webview.loadUrl(strUrl)
        } else {
            if (currentType() == 10000) {
                WebViewHelper.loadHtml(binding.webview, strUrl)
            }
        }
    }

    private fun applyLegacyWebSettings(settings: WebSettings) {
        settings.databaseEnabled = true
        settings.lightTouchEnabled = true
    }

    private inner class MWebViewClient : WebViewClient() {
        // 在点击请求的是链接时才会调用
        private fun handleUrlLoading(view: WebView, url: String?): Boolean {
            if (url == null) {
                return false
            }
            try {
                // A false answer from the router means the url must not load here, so loading is
                // cancelled; a null router or true falls through to the checks below.
                val intercepted = if (mainRouter?.shouldLoadUrlInCurrentWebView(view.title, url, 0) == false) {
                    true
                } else if (url.contains("upwrp://uppayservice/")) {
                    KUtils.openUrl(url)
                    true
                } else {
                    if (isStartHost(url)) {
                        // Links on the start url's host get the stored session id as a cookie
                        // before the WebView loads them itself.
                        WebViewHelper.setTokenCookie(url, spUtils.getStringData("SessionIDCurrency"))
                    }
                    false
                }
                if (intercepted) return true
            } catch (e: Exception) {
                // Exceptions are logged and the method returns false, so the WebView loads the url
                // normally.
                KLog.eLog(e)
            }
            return false
        }

        private fun isStartHost(url: String): Boolean {
            // Returns false when there is no start url or it has no host; the host comparison
            // below ignores case.
            val startHost = startDataMap["url"]?.let { Uri.parse(it).host } ?: return false
            return Uri.parse(url).host.equals(startHost, ignoreCase = true)
        }

        // webview 加载完成后 恢复可见
        override fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)
            // Runs after every page load, not only the first.
            binding.webview.visibility = View.VISIBLE
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            // Newer API overload; the request Uri is turned into a string so both overloads share
            // one path.
            return handleUrlLoading(view, KUtils.emptyStringIfNull(request.url))

        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            return handleUrlLoading(view, url)
        }
    }
}
