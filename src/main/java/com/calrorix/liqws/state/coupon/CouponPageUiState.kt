/*
 * Immutable paged coupon list snapshot; defaults start at page 1 of size 10 with more pages
 * assumed.
 */
package com.calrorix.liqws.state.coupon

import com.calrorix.liqws.model.CouponModel

data class CouponPageUiState(
    val type: Int = 1,
    val list: List<CouponModel> = listOf(),
    val pageNo: Int = 1,
    val pageSize: Int = 10,
    val hasMore: Boolean = true,
    val isRequesting: Boolean = false,
    val hasLoaded: Boolean = false,
)
