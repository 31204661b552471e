/*
 * Closed set of one-off invoice information outcomes, each carrying its own data; because the
 * class is sealed, a when over it can cover every case without an else branch.
 */
package com.calrorix.liqws.state.invoice.information

sealed class InvoiceInformationEvent {
    data class SaveSuccess(
        val type: String,
        val id: String,
        val name: String
    ) : InvoiceInformationEvent()

    data class ConfirmPersonalSave(
        val submission: InvoiceSubmission,
        val displayName: String
    ) : InvoiceInformationEvent()

    data class OrderMasterAddInvoiceSuccess(
        val id: String,
        val orderId: String
    ) : InvoiceInformationEvent()

    data class Error(val message: String) : InvoiceInformationEvent()
}
