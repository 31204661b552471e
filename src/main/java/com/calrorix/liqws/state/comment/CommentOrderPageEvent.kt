/*
 * One-off events a comment order page emits; RefreshAfterAction's message defaults to empty.
 */
package com.calrorix.liqws.state.comment

sealed interface CommentOrderPageEvent {
    data class Toast(val message: String) : CommentOrderPageEvent

    data class RefreshAfterAction(
        val message: String = ""
    ) : CommentOrderPageEvent

    data class BuyAgainSuccess(
        val orderSupplierId: String
    ) : CommentOrderPageEvent
}
