package com.calrorix.liqws.model

/**
 * Both fields default to empty strings, allowing construction with no arguments.
 */
data class PromotionMsg(
    var PromotionInfo: String = "",
    var PromotionType: String = ""
)
