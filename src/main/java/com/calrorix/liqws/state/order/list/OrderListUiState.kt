/*
 * Holds only the selected order list tab index, which starts at zero.
 */
package com.calrorix.liqws.state.order.list

data class OrderListUiState(
    val selectedTab: Int = 0
)
