/*
 * Confirmation ends with either a Result order id or a Payment id.
 */
package com.calrorix.liqws.state.order.confirm

sealed interface OrderConfirmCompletion {
    data class Result(val orderId: String) : OrderConfirmCompletion
    data class Payment(val orderPayId: String) : OrderConfirmCompletion
}
