/*
 * Label and amount text for one other deduction, both kept as strings.
 */
package com.calrorix.liqws.state.order.confirm

data class OrderConfirmOtherDeductionDraft(
    val label: String,
    val amount: String
)
