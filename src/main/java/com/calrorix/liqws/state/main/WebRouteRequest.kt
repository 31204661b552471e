/*
 * Immutable request holding an optional title and url plus a required integer type.
 */
package com.calrorix.liqws.state.main

data class WebRouteRequest(
    val title: String?,
    val url: String?,
    val type: Int
)
