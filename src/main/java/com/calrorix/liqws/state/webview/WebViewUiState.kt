/*
 * The same three fields as WebViewPayUiState, plus a nullable currentUrl held apart from the
 * starting url.
 */
package com.calrorix.liqws.state.webview

data class WebViewUiState(
    val title: String = "",
    val url: String? = null,
    val type: Int = 0,
    val currentUrl: String? = null
)
