/*
 * Immutable detail snapshot of an id, its coupon list, and request and loaded flags.
 */
package com.calrorix.liqws.state.coupon

import com.calrorix.liqws.model.CouponModel

data class CouponRecordDetailUiState(
    val id: String = "",
    val list: List<CouponModel> = listOf(),
    val isRequesting: Boolean = false,
    val hasLoaded: Boolean = false,
)
