/*
 * Holds the commented order, which stays null until one is supplied.
 */
package com.calrorix.liqws.state.order.comment

import com.calrorix.liqws.model.OrderModel

data class CommentSuccessUiState(
    val orderModel: OrderModel? = null
)
