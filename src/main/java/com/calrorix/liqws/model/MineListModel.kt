/*
 * List row pairing a title with an icon id or URL and a number.
 */
package com.calrorix.liqws.model

data class MineListModel(
    val resId: Int = 0,
    val iconUrl: String? = null,
    val title: String,
    var num: Float = 0f
)
