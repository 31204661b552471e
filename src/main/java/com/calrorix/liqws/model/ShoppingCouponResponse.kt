package com.calrorix.liqws.model

/**
 * Both lists default to empty, so an instance built without data holds no coupons and no
 * promotions.
 */
data class ShoppingCouponResponse(
    var GiftTokenGiveOutList: List<DiscountCouponModel> = listOf(),
    var PromotionList: List<PromotionModel> = listOf()
)
