/*
 * Shows a web page in a WebView. The title and address arrive as intent extras, and the title
 * bar's back button finishes the activity. initView reads the extras and configures WebView
 * settings and cookies. It then attaches a chrome client that drives the progress bar and a view
 * client that adds a session cookie to same-host navigations, and finally posts the load.
 * createIntent builds the launching intent with the same extra keys initView reads.
 */
package com.calrorix.liqws.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.viewModels

import com.calrorix.liqws.base.mvvm.BaseMVVMActivity
import com.calrorix.liqws.base.mvvm.UiState
import com.calrorix.liqws.databinding.ActivityWebviewBinding
import com.calrorix.liqws.model.AgreementPage
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.vm.AgreementActivityViewModel

class AgreementActivity : BaseMVVMActivity<ActivityWebviewBinding, UiState<*>, AgreementActivityViewModel>() {
    /**
     * The viewModels delegate is held as a Lazy, so the overridden viewModel property creates the
     * view model on first access.
     */
    private val viewModelLazy: Lazy<AgreementActivityViewModel> = viewModels()

    override val viewModel: AgreementActivityViewModel get() = viewModelLazy.value

    override fun createViewBinding(inflater: LayoutInflater): ActivityWebviewBinding =
        ActivityWebviewBinding.inflate(inflater)

    override fun initView() {
        val url = KUtils.emptyStringIfNull(intent?.getStringExtra(EXTRA_URL))
        // The host is taken once from the trimmed URL and compared against each later navigation;
        // if the URL has no host it stays null, and no navigation gets the cookie.
        val pageHost = Uri.parse(url.trim()).host
        val binding = this.binding
        binding.include.tvBack.visibility = View.VISIBLE
        binding.include.tvBack.setOnClickListener { finish() }
        binding.include.tvTitle.text = KUtils.emptyStringIfNull(intent?.getStringExtra(EXTRA_TITLE))
        val webView = binding.webview
        // JavaScript, DOM storage, zoom and wide-viewport layout are enabled for loaded pages,
        // while mixed HTTP content on HTTPS pages is never allowed.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.blockNetworkImage = false
        webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        webView.settings.allowFileAccess = true
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.builtInZoomControls = true
        webView.settings.setSupportZoom(true)
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        webView.settings.loadsImagesAutomatically = true
        CookieManager.getInstance().setAcceptCookie(true)

        webView.webChromeClient = object : WebChromeClient() {
            // A progress of 100 hides the bar; any lower value shows it again if it was hidden and
            // updates it, so each new load brings it back.
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                val progressBar = binding.progressbar
                if (newProgress == 100) {
                    progressBar.visibility = View.GONE
                } else {
                    if (progressBar.visibility == View.GONE) {
                        progressBar.visibility = View.VISIBLE
                    }
                    progressBar.progress = newProgress
                }
            }
        }

        webView.webViewClient = object : WebViewClient() {
            // This is called for navigations started inside the page, not for the initial loadUrl,
            // so the cookie is set only on links followed later.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = KUtils.emptyStringIfNull(request.url)
                val cookieManager = CookieManager.getInstance()
                cookieManager.setAcceptCookie(true)
                // Pass the current session token as a cookie to pages on the host of the loaded page.
                val requestHost = request.url.host
                // The host comparison ignores case, so the same host written in different case
                // still gets the cookie; links to any other host do not.
                if (!KUtils.isNull(url) && requestHost != null && requestHost.equals(pageHost, ignoreCase = true)) {
                    // The cookie value is whatever spUtils returns for that key, scoped to the
                    // whole site through Path=/.
                    cookieManager.setCookie(url, "TokenID=" + spUtils.getStringData("SessionIDCurrency") + ";Path=/")
                }
                // Flushing writes the cookie changes to persistent storage before the navigation
                // continues.
                cookieManager.flush()
                // The default implementation returns false, so the WebView still loads the request
                // itself.
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onPageFinished(view: WebView, url: String?) {
                // The WebView is shown after any page finishes, including later navigations.
                webView.visibility = View.VISIBLE
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                // Any SSL error cancels the load instead of proceeding.
                handler.cancel()
            }

            // Returning true reports that the lost renderer was handled, so the app process is not
            // killed. The dead WebView is first detached and destroyed because it can't be reused,
            // and then the screen closes.
            override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
                (view.parent as? ViewGroup)?.removeView(view)
                view.destroy()
                finish()
                return true
            }

        }
        webView.post {
            // Only URLs that start with http once spaces are removed, or that point into the app's
            // assets, are loaded; any other value leaves the page empty.
            if (url.replace(" ", "").startsWith("http") || url.startsWith("file:///android_asset/")) {
                webView.loadUrl(url)
            }
        }
    }

    companion object {
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_URL = "url"

        /**
         * Builds the intent with the title and url extras that initView reads back.
         */
        fun createIntent(context: Context, page: AgreementPage): Intent =
            Intent(context, AgreementActivity::class.java)
                .putExtra(EXTRA_TITLE, page.title)
                .putExtra(EXTRA_URL, page.url)
    }
}
