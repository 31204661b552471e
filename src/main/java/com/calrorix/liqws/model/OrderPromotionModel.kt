package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField

/**
 * giftCardTypeAmount defaults to empty but is nullable; callers must still handle null.
 */
data class OrderPromotionModel (
    @field:SerializedName("Point") @field:JSONField(name = "Point") var point: Float = 0F,   //积分
    @field:SerializedName("UnReceived") @field:JSONField(name = "UnReceived") var unReceived: Float = 0F,   //扣除未领劵
    var GiftCard: Float = 0F,   //礼品卡抵扣金额
    @field:SerializedName("MOtherSystemPay") @field:JSONField(name = "MOtherSystemPay") var mOtherSystemPay: String = "",
    @field:SerializedName("GiftCardTypeAmount") @field:JSONField(name = "GiftCardTypeAmount") var giftCardTypeAmount: List<PayModelOther>? = listOf() //礼品卡类型明细
)
