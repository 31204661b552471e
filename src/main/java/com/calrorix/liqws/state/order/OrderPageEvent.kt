/*
 * Three events: a toast, a refresh whose message defaults to empty, and an order-supplier id.
 */
package com.calrorix.liqws.state.order

sealed interface OrderPageEvent {
    data class Toast(val message: String) : OrderPageEvent
    data class RefreshAfterAction(val message: String = "") : OrderPageEvent
    data class BuyAgainSuccess(val orderSupplierId: String) : OrderPageEvent
}
