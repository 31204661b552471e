/*
 * Immutable form state for an after-sales application; every field has a default, so an empty
 * instance is a valid starting value.
 */
package com.calrorix.liqws.state.aftersales.apply

import com.calrorix.liqws.model.GoToBackTime
import com.calrorix.liqws.model.OrderCanBackListGetFromOrderIDResponse

/**
 * backCauseIndex starts at -1, outside any list index, and qty is kept as text, unlike the Float
 * canBackQty.
 */
data class ApplyAfterSalesState(
    val orderInfo: OrderCanBackListGetFromOrderIDResponse? = null,
    val canBackQty: Float = 0f,
    val isDeposit: Boolean = false,
    val isGiftProduct: Boolean = false,
    val goToBackTimes: List<GoToBackTime> = emptyList(),
    val backCauseIndex: Int = -1,
    val qty: String = "",
    val remark: String = "",
    val selectedReturnGoodsType: String = "",
    val selectedAfterSaleType: String = "",
    val goToBackDay: String = "",
    val goToBackTime:String = ""
)
