/*
 * Holds the title, URL and numeric type for the payment web page, copied once from the start
 * arguments into WebViewPayUiState, and registers no broadcasts.
 */
package com.calrorix.liqws.vm

import android.content.IntentFilter

import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.state.webview.WebViewPayEvent
import com.calrorix.liqws.state.webview.WebViewPayUiState
import com.calrorix.liqws.utils.KUtils

class WebViewPayViewModel : BaseViewModel<WebViewPayUiState, WebViewPayEvent>() {
    companion object {
        const val KEY_TITLE = "title"
        const val KEY_URL = "url"
        const val KEY_TYPE = "type"
    }

    override fun initUiState(): WebViewPayUiState {
        return WebViewPayUiState()
    }

    /**
     * Missing keys fall back as follows: url stays null, and a missing or non-numeric type becomes
     * 0, e.g. "abc" gives 0.
     */
    override fun start(map: Map<String, String>) {
        setState(
            WebViewPayUiState(
                title = KUtils.emptyStringIfNull(map[KEY_TITLE]),
                url = map[KEY_URL],
                type = map[KEY_TYPE]?.toIntOrNull() ?: 0
            )
        )
    }

    override fun getIntentFilters(): List<IntentFilter> {
        // Returns no filters at all, including none from the base class.
        return emptyList()
    }
}
