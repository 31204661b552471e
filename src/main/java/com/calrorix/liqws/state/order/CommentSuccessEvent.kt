/*
 * Sealed set of two navigation events; only the comment-detail case carries an OrderModel.
 */
package com.calrorix.liqws.state.order

import com.calrorix.liqws.model.OrderModel

sealed interface CommentSuccessEvent {
    data object NavigateHome : CommentSuccessEvent
    data class NavigateToCommentDetail(val orderModel: OrderModel) : CommentSuccessEvent
}
