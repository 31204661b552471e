/*
 * Two callbacks: one passes an invoice's type, description and ID, the other an order's GUID and
 * ID.
 */
package com.calrorix.liqws.callback

interface InvoiceInformationCheck {
    fun invoiceCheckSuccess(type: String, typeDescribe: String, id: String)
    fun orderMasterAddInvoiceSuccess(orderMasterGuid: String, orderMastId: String)
}
