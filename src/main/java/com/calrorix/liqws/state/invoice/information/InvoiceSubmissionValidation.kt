/*
 * Outcomes returned by InvoiceSubmission.validation; VALID comes only from a company entry passing
 * both field checks.
 */
package com.calrorix.liqws.state.invoice.information

enum class InvoiceSubmissionValidation {
    VALID,
    COMPANY_REQUIRED,
    TAXPAYER_REQUIRED,
    CONFIRM_PERSONAL,
}
