/*
 * Chooses what follows an invoice save from type and orderId. Types 2 and 3 need a non-blank
 * orderId; otherwise, like any other type, they yield NONE.
 */
package com.calrorix.liqws.state.invoice.information

data class InvoiceSubmissionMode(
    val type: Int = 1,
    val orderId: String? = "",
) {
    fun continuation(): InvoiceSaveContinuation = when {
        type == 1 -> InvoiceSaveContinuation.RETURN_SELECTION
        type == 2 && !orderId.isNullOrBlank() -> InvoiceSaveContinuation.ADD_TO_ORDER
        type == 3 && !orderId.isNullOrBlank() -> InvoiceSaveContinuation.ADD_TO_BATCH
        else -> InvoiceSaveContinuation.NONE
    }
}
