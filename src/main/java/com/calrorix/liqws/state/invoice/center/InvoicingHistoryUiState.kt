/*
 * Paged invoicing history state: pageNo starts at 1, pageSize at 10, and hasMore is true before
 * any page is fetched.
 */
package com.calrorix.liqws.state.invoice.center

import com.calrorix.liqws.model.OrderInvoiceModel

data class InvoicingHistoryUiState  constructor(
    val list: List<OrderInvoiceModel> = emptyList(),
    val pageNo: Int = 1,
    val pageSize: Int = 10,
    val hasMore: Boolean = true,
    val isRequesting: Boolean = false,
)
