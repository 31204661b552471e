/*
 * Immutable snapshot of a paged, selectable order list; its defaults start at page 1 with size 10
 * and assume more pages exist.
 */
package com.calrorix.liqws.state.invoice.center

import com.calrorix.liqws.model.OrderModel

data class PendingInvoicingOrderUiState(
    val list: List<OrderModel> = listOf(),
    val pageNo: Int = 1,
    val pageSize: Int = 10,
    val hasMore: Boolean = true,
    val isRequesting: Boolean = false,
    val allChecked: Boolean = false,
    val selectedOrderIds: Set<String> = setOf(),
    val selectedCount: Int = 0
)
