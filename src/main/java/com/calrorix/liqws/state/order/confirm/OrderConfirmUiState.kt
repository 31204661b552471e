package com.calrorix.liqws.state.order.confirm

import com.calrorix.liqws.model.MemberGiftTokenCanUseCalcResponse
import com.calrorix.liqws.model.OrderConfirmModel
import com.calrorix.liqws.model.OrderPromotionModel

/**
 * 订单确认状态。
 */
data class OrderConfirmUiState(
    val order: OrderConfirmModel? = null,
    val orderVersion: Int = 0,
    val promotion: OrderPromotionModel? = null,
    val promotionVersion: Int = 0,
    val availableCoupons: MemberGiftTokenCanUseCalcResponse? = null,
    val availableCouponsVersion: Int = 0,
    val isRequesting: Boolean = false,
    val draft: OrderConfirmDraft? = null,
    val pendingResults: List<OrderConfirmEvent> = emptyList(),
    val isCalculatingCoupons: Boolean = false,
    val selection: OrderConfirmSelection = OrderConfirmSelection()
)
