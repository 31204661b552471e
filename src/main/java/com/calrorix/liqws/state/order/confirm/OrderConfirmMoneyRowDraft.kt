/*
 * Display draft of one money row: its text, visibility and spanning flag.
 */
package com.calrorix.liqws.state.order.confirm

data class OrderConfirmMoneyRowDraft(
    val text: String,
    val visible: Boolean,
    val spanned: Boolean
)
