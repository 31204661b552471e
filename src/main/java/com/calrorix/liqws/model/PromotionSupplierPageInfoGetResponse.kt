/*
 * Bundles a supplier page's gift coupons and promotions, with both lists starting empty.
 */
package com.calrorix.liqws.model

data class PromotionSupplierPageInfoGetResponse(
    val GiftTokenGiveOutList: MutableList<DiscountCouponModel> = mutableListOf(),// 满赠赠券集合
    val PromotionList: ArrayList<PromotionModel> = arrayListOf()// 促销活动
)
