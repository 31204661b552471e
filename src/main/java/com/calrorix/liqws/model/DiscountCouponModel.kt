package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField

/**
 * detailList and listPromotion start empty rather than null; other fields default likewise.
 */
data class DiscountCouponModel(
    var ID: String = "",
    @field:SerializedName("IsGiveOut") @field:JSONField(name = "IsGiveOut") var isGiveOut: Boolean = false,
    var IsMastNewMember: String = "",
    @field:SerializedName("GiftTokenGiveOutName") @field:JSONField(name = "GiftTokenGiveOutName") var giftTokenGiveOutName: String = "",
    @field:SerializedName("ContentTypeID") @field:JSONField(name = "ContentTypeID") var contentTypeID: Int = 0,
    @field:SerializedName("DetailList") @field:JSONField(name = "DetailList") var detailList: MutableList<CouponModel> = mutableListOf(),
    var listPromotion: ArrayList<PromotionModel> = arrayListOf()
)
