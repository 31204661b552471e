/*
 * Holds the screen's OrderModel, which is null unless one is passed.
 */
package com.calrorix.liqws.state.order

import com.calrorix.liqws.model.OrderModel

data class CommentSuccessUiState(
    val orderModel: OrderModel? = null
)
