/*
 * Events for the order picker: confirming the chosen order IDs, or showing a toast message.
 */
package com.calrorix.liqws.state.invoice.center

sealed interface PendingInvoicingOrderEvent {
    data class SelectionConfirm(val selectedOrderIds: List<String>) : PendingInvoicingOrderEvent
    data class Toast(val message: String) : PendingInvoicingOrderEvent
}
