/*
 * One-off order page events: a toast message, a refresh after an action with optional text, or a
 * buy-again success.
 */
package com.calrorix.liqws.state.order.list.page

sealed interface OrderPageEvent {
    data class Toast(val message: String) : OrderPageEvent
    data class RefreshAfterAction(val message: String = "") : OrderPageEvent
    data class BuyAgainSuccess(val orderSupplierId: String) : OrderPageEvent
}
