package com.calrorix.liqws.model

/**
 * DetailList and listPromotion start empty rather than null; other fields default likewise.
 */
data class DiscountCouponModel(
    var ID: String = "",
    var IsGiveOut: Boolean = false,
    var IsMastNewMember: String = "",
    var GiftTokenGiveOutName: String = "",
    var ContentTypeID: Int = 0,
    var DetailList: MutableList<CouponModel> = mutableListOf(),
    var listPromotion: ArrayList<PromotionModel> = arrayListOf()
)
