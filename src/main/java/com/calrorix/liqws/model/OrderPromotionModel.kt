package com.calrorix.liqws.model

/**
 * GiftCardTypeAmount defaults to empty but is nullable; callers must still handle null.
 */
data class OrderPromotionModel (
    var Point: Float = 0F,   //积分
    var UnReceived: Float = 0F,   //扣除未领劵
    var GiftCard: Float = 0F,   //礼品卡抵扣金额
    var MOtherSystemPay: String = "",
    var  GiftCardTypeAmount: List<PayModelOther>? = listOf() //礼品卡类型明细
)
