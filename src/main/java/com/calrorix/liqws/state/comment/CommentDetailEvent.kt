/*
 * One-off events from the comment detail screen: an error model to show, the submitted order on
 * success, or a plain message string.
 */
package com.calrorix.liqws.state.comment

import com.calrorix.liqws.model.OrderModel
import com.calrorix.liqws.net.model.ErrorModel

sealed interface CommentDetailEvent {
    data class ShowError(val errorModel: ErrorModel) : CommentDetailEvent
    data class SubmitSuccess(val orderModel: OrderModel) : CommentDetailEvent
    data class Toast(val message: String) : CommentDetailEvent
}
