/*
 * Page state of a title, an optional URL, and an integer type that defaults to 0.
 */
package com.calrorix.liqws.state.webview

data class WebViewPayUiState(
    val title: String = "",
    val url: String? = null,
    val type: Int = 0
)
