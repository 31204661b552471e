/*
 * Immutable screen state for invoice information; every field has a default, so an empty
 * constructor gives a company invoice with no model loaded.
 */
package com.calrorix.liqws.state.invoice.information

import com.calrorix.liqws.model.InvoiceModel

data class InvoiceInformationState(
    val invoiceModel: InvoiceModel? = null,
    val listData: List<InvoiceModel>? = null,
    val isCompany: Boolean = true,
    val invoiceType: String = "",
    val isElectronicVisible: Boolean = false,
    val submissionMode: InvoiceSubmissionMode = InvoiceSubmissionMode()
)
