package com.calrorix.liqws.model

/**
 * Built without arguments, this has empty lists and an UnReceived of 0.0.
 */
data class MemberGiftTokenCanUseCalcResponse (
    val GiftTokenList: List<CouponModel> = listOf(),
    val GiftCardTypeAmount: List<PayModelOther> = listOf(),
    val UnReceived: Double = 0.0
)
