/*
 * Invoicing history events; the single case, Toast, carries message text.
 */
package com.calrorix.liqws.state.invoice.center

sealed interface InvoicingHistoryEvent {
    data class Toast(val message: String) : InvoicingHistoryEvent
}
