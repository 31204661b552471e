/*
 * Immutable snapshot of the coupon-check screen, split into multi and single coupon lists.
 */
package com.calrorix.liqws.state.order.confirm

import com.calrorix.liqws.model.CouponModel

data class OrderConfirmCouponCheckUiState(
    val multiCoupons: List<CouponModel> = emptyList(),
    val singleCoupons: List<CouponModel> = emptyList(),
    val hasLoaded: Boolean = false,
    val isCalculating: Boolean = false,
    val version: Int = 0
) {
    /**
     * True when either list holds a coupon, whatever hasLoaded says.
     */
    val hasCoupons: Boolean
        get() = multiCoupons.isNotEmpty() || singleCoupons.isNotEmpty()
}
