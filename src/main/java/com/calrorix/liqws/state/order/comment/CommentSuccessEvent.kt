/*
 * One-shot navigation requests after a comment succeeds: open the order's comment detail with its
 * OrderModel, or go home.
 */
package com.calrorix.liqws.state.order.comment

import com.calrorix.liqws.model.OrderModel

sealed interface CommentSuccessEvent {
    /**
     * 导航到商品评价详情
     */
    data class NavigateToCommentDetail(
        val orderModel: OrderModel
    ) : CommentSuccessEvent

    /**
     * 回到首页
     */
    data object NavigateHome : CommentSuccessEvent
}
