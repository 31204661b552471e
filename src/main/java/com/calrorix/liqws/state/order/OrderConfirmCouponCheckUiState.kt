/*
 * Immutable state holding two coupon lists, a loaded flag and a version counter.
 */
package com.calrorix.liqws.state.order

import com.calrorix.liqws.model.CouponModel

/**
 * 订单提交前优惠券装配页的页面状态。
 */
data class OrderConfirmCouponCheckUiState(
    val multiCoupons: List<CouponModel> = emptyList(),
    val singleCoupons: List<CouponModel> = emptyList(),
    val hasLoaded: Boolean = false,
    val version: Int = 0
) {
    /**
     * True when either list has entries, so two empty lists give false.
     */
    val hasCoupons: Boolean
        get() = multiCoupons.isNotEmpty() || singleCoupons.isNotEmpty()
}
