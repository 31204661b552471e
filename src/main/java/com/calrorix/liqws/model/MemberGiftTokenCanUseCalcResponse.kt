package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField

/**
 * Built without arguments, this has empty lists and an unReceived of 0.0.
 */
data class MemberGiftTokenCanUseCalcResponse (
    @field:SerializedName("GiftTokenList") @field:JSONField(name = "GiftTokenList") val giftTokenList: List<CouponModel> = listOf(),
    @field:SerializedName("GiftCardTypeAmount") @field:JSONField(name = "GiftCardTypeAmount") val giftCardTypeAmount: List<PayModelOther> = listOf(),
    @field:SerializedName("UnReceived") @field:JSONField(name = "UnReceived") val unReceived: Double = 0.0
)
