/*
 * Shows a web page or a block of HTML text in a WebView, and keeps taps on links either inside the
 * page or hands them off. newInstance packs the title, URL and type into a Bundle, and
 * handleBundleArguments copies them into startDataMap. initView then configures the WebView and
 * loads the stored URL. MWebViewClient decides per link whether to route it, swallow it, keep it
 * with a token cookie or open it outside. Back presses step through the WebView history first and
 * only leave the fragment when no history remains.
 */
package com.calrorix.liqws.fragment

import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentWebviewBinding
import com.calrorix.liqws.fragment.helper.WebViewHelper
import com.calrorix.liqws.state.webview.WebViewEvent
import com.calrorix.liqws.state.webview.WebViewUiState
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.vm.WebViewViewModel

class WebViewFragment :
    BaseMVVMFragment<FragmentWebviewBinding, WebViewUiState, WebViewViewModel>() {

    override val viewModel: WebViewViewModel by viewModels()

    companion object {
        fun newInstance(
            title: String? = null,
            url: String? = null,
            type: Int = 0
        ): WebViewFragment {
            return WebViewFragment().apply {
                arguments = buildArguments(title, url, type)
            }
        }

        private fun buildArguments(title: String?, url: String?, type: Int): Bundle {
            return Bundle().apply {
                putString("title", title)
                putString("url", url)
                putInt("type", type)
            }
        }
    }

    override fun handleBundleArguments(bundle: Bundle) {
        super.handleBundleArguments(bundle)
        // Type is stored as a String here; loadUrl parses it back with toIntOrNull.
        startDataMap["title"] = KUtils.emptyStringIfNull(bundle.getString("title"))
        // The url key is written only when present, so startDataMap["url"] can be absent and
        // loadUrl then receives null.
        bundle.getString("url")?.let { startDataMap["url"] = it }
        startDataMap["type"] = KUtils.emptyStringIfNull(bundle.getInt("type", 0))
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentWebviewBinding {
        return FragmentWebviewBinding.inflate(inflater, container, false)
    }

    override fun setTitle(): String {
        // Falls back to the app name when the stored title is null according to KUtils.isNull.
        return if (KUtils.isNull(startDataMap["title"])) {
            KUtils.getResString(R.string.app_name)
        } else {
            startDataMap["title"] as String
        }
    }

    override fun setBack() {
        tvBack?.visibility = View.GONE
    }

    override fun initView() {
        WebViewHelper.applyBaseSettings(binding.webview)

        binding.webview.settings.apply {
            cacheMode = WebSettings.LOAD_DEFAULT
            allowFileAccess = true
            builtInZoomControls = false
            setSupportZoom(false)
            loadWithOverviewMode = true
            applyLegacyWebSettings(this)
        }

        // Scale 0 keeps the WebView's default initial scale, which works together with
        // loadWithOverviewMode above.
        binding.webview.setInitialScale(0)
        WebViewHelper.bindProgressBar(binding.webview, binding.progressbar)
        binding.webview.webViewClient = MWebViewClient()

        binding.include.tvClose.visibility = View.VISIBLE
        tvRight?.apply {
            text = KUtils.getResString(R.string.label_refresh)
            visibility =
                if (startDataMap["title"] == KUtils.getResString(R.string.label_short_text_80)) View.INVISIBLE else View.VISIBLE
        }

        loadUrl(startDataMap["url"])
    }

    override fun setupListeners() {
        binding.include.tvClose.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            mainActivity?.backFragment()
        }
        tvRight?.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            viewModel.refreshCurrentUrl()
        }
    }

    override fun handleEvent(event: Any) {
        super.handleEvent(event)
        when (event) {
            is WebViewEvent.ReloadAfterLogin -> {
                // Reloads only when this fragment is the one currently shown, compared by simple
                // class name, so hidden instances ignore the login event.
                if (mainActivity?.showFragment == this.javaClass.simpleName) {
                    loadUrl(event.url)
                }
            }

            is WebViewEvent.RefreshCurrentUrl -> {
                // Stored web data is cleared (with the false option) before the URL is loaded
                // again, so the refresh starts fresh.
                WebViewHelper.clearWebViewData(binding.webview, false)
                loadUrl(event.url)
            }
        }
    }

    override fun onBackClicked() {
        backInWebView()
    }

    override fun onResume() {
        super.onResume()
        mainActivity?.autoLogin()
    }

    override fun onDestroyView() {
        // Swaps in a plain client so later callbacks no longer reach MWebViewClient, which reads
        // this fragment's binding and viewModel.
        binding.webview.webViewClient = android.webkit.WebViewClient()
        super.onDestroyView()
    }

    fun handleBackPressed(): Boolean {
        backInWebView()
        // Always returns true, so the back press is treated as consumed.
        return true
    }

    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the key-down half of a back press acts; the key-up event returns false and is not
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN) {
            return handleBackPressed()
        }
        return false
    }

    private fun backInWebView() {
        if (binding.webview.canGoBack()) {
            binding.webview.goBack()
        } else {
            mainActivity?.backFragment()
        }
    }

    private fun setCookie(url: String) {
        WebViewHelper.setTokenCookie(
            url,
            spUtils.getStringData("SessionIDCurrency")
        )
    }

    private fun loadUrl(strUrl: String?) {
        val safeUrl = KUtils.emptyStringIfNull(strUrl?.replace(" ", ""))
        // The scheme test uses a copy with spaces removed, while the load uses strUrl as given.
        if (strUrl != null && (safeUrl.startsWith("http") || safeUrl.startsWith("file:///"))) {
            if (isShopUrl(strUrl)) {
                setCookie(strUrl)
            }
            // WeChat addresses go through loadHtml instead of a plain loadUrl.
            if (strUrl.contains("weixin.qq.com")) {
                WebViewHelper.loadHtml(binding.webview, strUrl)
            } else {
                binding.webview.loadUrl(strUrl)
            }
            return
        }

        // Not a loadable URL: render it as HTML content for the HTML/text page types
        val type =
            startDataMap["type"]?.toIntOrNull() ?: viewModel.uiState.value.type
        when (type) {
            // Only types 10000 and 10087 render non-URL text. For example, type 0 with a null URL
            // loads nothing.
            10000, 10087 -> {
                WebViewHelper.loadHtml(binding.webview, strUrl)
            }
        }
    }

    private fun isShopHost(url: String): Boolean {
        // Matching is case-insensitive and covers the domain and its subdomains: "m.shop.example"
        // matches, but "myshop.example" does not, because of the leading dot.
        val host = Uri.parse(url).host?.lowercase() ?: return false
        return host == "shop.example" || host.endsWith(".shop.example")
    }

    // The shop's hosts and the host of the configured page address (HTMLURL) get the token cookie.
    private fun isShopUrl(url: String): Boolean {
        val host = Uri.parse(url).host?.lowercase() ?: return false
        // Also matches the host of the address that urlH5Format("") builds.
        return isShopHost(url) || host == Uri.parse(MyApplication.myConfig.urlH5Format("")).host?.lowercase()
    }

    private fun applyLegacyWebSettings(settings: WebSettings) {
        @Suppress("DEPRECATION")
        settings.databaseEnabled = true

        @Suppress("DEPRECATION")
        settings.setLightTouchEnabled(true)

        // File access stays on for the WebView, but file pages may not reach other origins.
        @Suppress("DEPRECATION")
        settings.setAllowUniversalAccessFromFileURLs(false)
    }

    override fun render(state: WebViewUiState) {

    }

    private inner class MWebViewClient : WebViewClient() {
        /**
         * Returning true stops the WebView from loading the URL; returning false lets it proceed.
         */
        private fun handleUrlLoading(view: WebView, url: String?): Boolean {
            if (url == null) return false
            // A null mainRouter makes this comparison false, so handling continues to the checks
            // below.
            if (mainRouter?.openWeb(view.title, url, 0) == false) {
                return true
            }

            // This app-json link is swallowed and never loaded.
            if (url.contains("https://app.shop.example/?appjson")) {
                return true
            }

            // Shop links stay in the WebView: the URL is recorded for refresh and the cookie set
            // before the load. Any other link opens outside the app and is blocked here.
            if (isShopHost(url)) {
                viewModel.updateCurrentUrl(url)
                setCookie(url)
            } else {
                KUtils.openUrl(url)
                return true
            }
            return false
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            return handleUrlLoading(view, KUtils.emptyStringIfNull(request.url))
        }

        @Deprecated("")
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            return handleUrlLoading(view, url)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // The WebView becomes visible once a page finishes loading.
            binding.webview.visibility = View.VISIBLE
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler,
            error: SslError?
        ) {
            // Every SSL error cancels the load; the page never proceeds past it.
            handler.cancel()
        }
    }
}
