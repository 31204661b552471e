/*
 * Marker type with no members, serving as the common type for events that implement it.
 */
package com.calrorix.liqws.state.webview

sealed interface WebViewPayEvent
