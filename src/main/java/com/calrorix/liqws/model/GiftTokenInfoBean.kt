package com.calrorix.liqws.model

/**
 * Unlike GiftCardModel, this is not Serializable and Amount is a Double.
 */
data class GiftTokenInfoBean(
    var GiftTokenName: String = "",
    var Amount: Double = 0.0
)
