/*
 * Fixed set of four continuation choices, including NONE, that a when can match exhaustively.
 */
package com.calrorix.liqws.state.invoice.information

enum class InvoiceSaveContinuation {
    RETURN_SELECTION,
    ADD_TO_ORDER,
    ADD_TO_BATCH,
    NONE
}
