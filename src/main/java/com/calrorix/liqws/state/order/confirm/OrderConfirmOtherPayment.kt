/*
 * One extra payment option; defaults leave it unchecked with an empty creation time.
 */
package com.calrorix.liqws.state.order.confirm

data class OrderConfirmOtherPayment(
    val type: String,
    val amount: Float,
    val checked: Boolean = false,
    val createTime: String = ""
)
