package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField

/**
 * Unlike GiftCardModel, this is not Serializable and amount is a Double.
 */
data class GiftTokenInfoBean(
    @field:SerializedName("GiftTokenName") @field:JSONField(name = "GiftTokenName") var giftTokenName: String = "",
    @field:SerializedName("Amount") @field:JSONField(name = "Amount") var amount: Double = 0.0
)
