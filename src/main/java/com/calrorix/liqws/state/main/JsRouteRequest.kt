/*
 * Immutable value holder of four nullable strings plus a tab flag that defaults to false.
 */
package com.calrorix.liqws.state.main

data class JsRouteRequest(
    val jsUrl: String?,
    val imageUrl: String?,
    val pageId: String?,
    val sourceUrl: String?,
    val hasTab: Boolean = false
)
