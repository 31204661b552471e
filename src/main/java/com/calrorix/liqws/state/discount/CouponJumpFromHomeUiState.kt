/*
 * Immutable unpaged discount coupon list state, with request and loaded flags starting false.
 */
package com.calrorix.liqws.state.discount

import com.calrorix.liqws.model.DiscountCouponModel

data class CouponJumpFromHomeUiState(
    val list: List<DiscountCouponModel> = listOf(),
    val isRequesting: Boolean = false,
    val hasLoaded: Boolean = false,
)
