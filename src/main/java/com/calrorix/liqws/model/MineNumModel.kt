/*
 * Pairs a title with a mutable float count, both defaulted when omitted.
 */
package com.calrorix.liqws.model

data class MineNumModel(
    var title: String = "",
    var num: Float = 0f
)
