/*
 * Immutable state: selected tab index from 0, exchange code and prompt strings.
 */
package com.calrorix.liqws.state.coupon

data class CouponContainerUiState(
    val selectedTab: Int = 0,
    val exchangeCode: String = "",
    val prompt: String = ""
)
