/*
 * Immutable snapshot of the order detail screen; every field has a default, so the no-argument
 * constructor gives an empty, idle state.
 */
package com.calrorix.liqws.state.order.detail

import com.calrorix.liqws.model.OrderModel
import com.calrorix.liqws.model.PayModelOther

data class OrderDetailUiState(
    val detail: OrderModel? = null,
    val detailVersion: Int = 0,
    val otherPayments: List<PayModelOther> = emptyList(),
    val isRequesting: Boolean = false,
    val bottomActions: OrderDetailBottomActions = OrderDetailBottomActions(),
    val pendingResults: List<OrderDetailEvent> = emptyList()
)
