/*
 * Paged list state whose defaults start at page 1 with 20 items per page and hasMore set to true.
 */
package com.calrorix.liqws.state.aftersales.list

import com.calrorix.liqws.model.OrderModel

data class AfterSalesListUiState(
    val list: List<OrderModel> = emptyList(),
    val pageNo: Int = 1,
    val pageSize: Int = 20,
    val hasMore: Boolean = true,
    val isRequesting: Boolean = false,
    val hasLoaded: Boolean = false,
    val orderId: String = ""
)
