/*
 * Tracks only the selected tab index, which starts at zero.
 */
package com.calrorix.liqws.state.order

data class OrderListUiState(
    val selectedTab: Int = 0
)
