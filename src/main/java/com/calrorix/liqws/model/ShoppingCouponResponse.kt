/*
 * Maps a response with two lists, read from the keys GiftTokenGiveOutList and PromotionList for
 * both Gson and fastjson2; each list defaults to empty.
 */
package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField

data class ShoppingCouponResponse(
    @field:SerializedName("GiftTokenGiveOutList") @field:JSONField(name = "GiftTokenGiveOutList") var giftTokenGiveOutList: List<DiscountCouponModel> = listOf(),
    @field:SerializedName("PromotionList") @field:JSONField(name = "PromotionList") var promotionList: List<PromotionModel> = listOf()
)
