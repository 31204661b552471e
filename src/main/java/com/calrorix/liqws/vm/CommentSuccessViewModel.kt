/*
 * Stores the order shown on the comment success screen and turns the home and see-comment clicks
 * into navigation events.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.OrderModel
import com.calrorix.liqws.state.order.comment.CommentSuccessEvent
import com.calrorix.liqws.state.order.comment.CommentSuccessUiState

/**
 * 功能：评论成功页状态管理。
 * 作用：维护评论成功页展示所需的订单数据并处理业务事件派发。
 */
class CommentSuccessViewModel : BaseViewModel<CommentSuccessUiState, CommentSuccessEvent>() {
    override fun initUiState(): CommentSuccessUiState = CommentSuccessUiState()

    fun bindOrderModel(orderModel: OrderModel?) {
        val oldOrder = uiState.value.orderModel
        // Orders are compared by ID only, so a different object with the same ID does not replace
        // the stored one.
        if (oldOrder?.ID != orderModel?.ID) {
            setState(uiState.value.copy(orderModel = orderModel))
        }
    }

    fun onHomeClicked() {
        sendEvent(CommentSuccessEvent.NavigateHome)
    }

    fun onSeeCommentClicked(): Unit? {
        // Returns null and sends nothing when no order is bound.
        return uiState.value.orderModel?.let {
            sendEvent(CommentSuccessEvent.NavigateToCommentDetail(it))
        }
    }
}
