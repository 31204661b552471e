/*
 * One-shot events the order confirmation flow emits, from login refreshes and errors to payment
 * and saved-order results.
 */
package com.calrorix.liqws.state.order.confirm

sealed interface OrderConfirmEvent {
    data class LoginRefresh(val requestType: Int) : OrderConfirmEvent
    data class InvalidSubmit(val error: OrderConfirmSubmitError) : OrderConfirmEvent
    data class LoadFailure(val message: String) : OrderConfirmEvent
    data class ShowMessage(val message: String) : OrderConfirmEvent
    data class OpenPayDetail(val orderPayId: String) : OrderConfirmEvent
    /**
     * Carries both ids, unlike the Payment or Result completions, which hold one each.
     */
    data class SaveOrderSuccess(val orderId: String, val orderPayId: String) : OrderConfirmEvent
    data class SaveOrderFailure(val message: String) : OrderConfirmEvent
}
