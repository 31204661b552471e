/*
 * Keeps the web page's start title, URL and type plus the URL currently shown, and turns them into
 * WebViewEvents. A login-success broadcast asks to reload the start URL, and refreshCurrentUrl
 * asks to reload the page shown. currentUrl comes only from updateCurrentUrl.
 */
package com.calrorix.liqws.vm

import android.content.Intent
import android.content.IntentFilter

import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.state.webview.WebViewEvent
import com.calrorix.liqws.state.webview.WebViewUiState
import com.calrorix.liqws.utils.KUtils

class WebViewViewModel : BaseViewModel<WebViewUiState, WebViewEvent>() {
    companion object {
        const val KEY_TITLE = "title"
        const val KEY_URL = "url"
        const val KEY_TYPE = "type"
    }

    override fun initUiState(): WebViewUiState {
        return WebViewUiState()
    }

    /**
     * Builds a fresh state, so currentUrl returns to the WebViewUiState default; a missing or
     * non-numeric type becomes 0.
     */
    override fun start(map: Map<String, String>) {
        setState(
            WebViewUiState(
                title = KUtils.emptyStringIfNull(map[KEY_TITLE]),
                url = map[KEY_URL],
                type = map[KEY_TYPE]?.toIntOrNull() ?: 0
            )
        )
    }

    override fun getIntentFilters(): List<IntentFilter> {
        return listOf(IntentFilter("login_success"))
    }

    override fun onBroadcastReceived(intent: Intent) {
        when (intent.action) {
            "login_success" -> {
                if (intent.getStringExtra("login_success") == "login_success") {
                    // Reloads the start url, not the page last recorded in currentUrl.
                    sendEvent(WebViewEvent.ReloadAfterLogin(uiState.value.url))
                }
            }
        }
    }

    fun updateCurrentUrl(url: String?) {
        // URLs that KUtils.isNull rejects are ignored, so the last accepted page URL is kept.
        if (KUtils.isNull(url)) {
            return
        }
        setState(uiState.value.copy(currentUrl = url))
    }

    fun refreshCurrentUrl() {
        val currentState = uiState.value
        // Uses the start url until a page URL has been recorded.
        sendEvent(WebViewEvent.RefreshCurrentUrl(currentState.currentUrl ?: currentState.url))
    }
}
