/*
 * Two events, each carrying a URL that may be null, so handlers must cope with its absence.
 */
package com.calrorix.liqws.state.webview

sealed interface WebViewEvent {
    data class ReloadAfterLogin(val url: String?) : WebViewEvent
    data class RefreshCurrentUrl(val url: String?) : WebViewEvent
}
