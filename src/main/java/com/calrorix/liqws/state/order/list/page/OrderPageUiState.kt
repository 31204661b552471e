/*
 * Paging state for one order list page: pageNo starts at 1 with a pageSize of 20, and hasMore
 * starts true before any load.
 */
package com.calrorix.liqws.state.order.list.page

import com.calrorix.liqws.model.OrderModel

data class OrderPageUiState(
    val list: List<OrderModel> = emptyList(),
    val pageNo: Int = 1,
    val pageSize: Int = 20,
    val hasMore: Boolean = true,
    val isRequesting: Boolean = false,
    val viewType: Int = 0,
    val orderState: String = "",
    val isRecycle: Boolean = false,
    val hasLoaded: Boolean = false
)
