/*
 * Holds the invoice form fields, checks them and turns them into request parameters. validation
 * reports the first failing rule, and params maps each field to its request key.
 */
package com.calrorix.liqws.state.invoice.information

import com.calrorix.liqws.utils.KUtils

data class InvoiceSubmission(
    val companyName: String,
    val taxpayerCode: String,
    val address: String,
    val phone: String,
    val bankName: String,
    val bankNumber: String,
    val email: String,
) {
    /**
     * Checks return on the first hit, so a company entry missing both name and taxpayer code
     * reports COMPANY_REQUIRED. A personal entry skips the field checks and yields
     * CONFIRM_PERSONAL, never VALID.
     */
    fun validation(isCompany: Boolean): InvoiceSubmissionValidation {
        if (!isCompany) return InvoiceSubmissionValidation.CONFIRM_PERSONAL
        if (KUtils.isNull(companyName)) return InvoiceSubmissionValidation.COMPANY_REQUIRED
        if (KUtils.isNull(taxpayerCode)) return InvoiceSubmissionValidation.TAXPAYER_REQUIRED
        return InvoiceSubmissionValidation.VALID
    }

    // InvoiceType: "E2" for a company invoice, "E1" for a personal one
    fun params(isCompany: Boolean): MutableMap<String, String> = mutableMapOf(
        "InvoiceType" to if (isCompany) "E2" else "E1",
        "CompanyName" to companyName,
        "NaShuiRenCode" to taxpayerCode,
        "RegAddr" to address,
        "RegTel" to phone,
        "BankName" to bankName,
        "BankNumber" to bankNumber,
        "SendEMail" to email,
    )
}
