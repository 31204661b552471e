/*
 * Paged discount coupon list snapshot; defaults are page 1, size 10, more pages assumed, flags
 * false.
 */
package com.calrorix.liqws.state.discount

import com.calrorix.liqws.model.DiscountCouponModel

data class DiscountCouponUiState(
    val list: List<DiscountCouponModel> = listOf(),
    val pageNo: Int = 1,
    val pageSize: Int = 10,
    val hasMore: Boolean = true,
    val isRequesting: Boolean = false,
    val hasLoaded: Boolean = false,
)
