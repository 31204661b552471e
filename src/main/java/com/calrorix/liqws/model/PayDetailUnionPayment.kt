/*
 * Holds a payment's order ID, time and a nullable amount.
 */
package com.calrorix.liqws.model

data class PayDetailUnionPayment(
    val payOrderId: String,
    val payTime: String,
    val payAmount: Double?
)
