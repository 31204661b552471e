package com.calrorix.liqws.state.car

import com.calrorix.liqws.model.CarModel
import com.calrorix.liqws.model.ProductModel

/**
 * 购物车页面的状态。
 */
data class CarUiState(
    val cartItems: List<CarModel> = ArrayList(),
    val guessLikeItems: List<ProductModel> = ArrayList(),
    val showPromotionTag: Boolean = false,
    val promotionTagText: String = "",
    val isRefreshing: Boolean = false,
    val selectedTotalPrice: Float = 0f,
    val selectedDepositPrice: Float = 0f,
    val allChecked: Boolean = false,
    val hasSelectableItems: Boolean = false
)
