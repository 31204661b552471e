/*
 * Immutable snapshot of cart screen data: entries, suggested products, promotion tag, refresh flag
 * and selected-item totals.
 */
package com.calrorix.liqws.state.cart

import com.calrorix.liqws.model.CartModel
import com.calrorix.liqws.model.ProductModel

/**
 * Defaults give an empty, unchecked cart with zero prices.
 */
data class CartUiState(
    val cartItems: List<CartModel> = mutableListOf(),
    val guessLikeItems: List<ProductModel> = mutableListOf(),
    val showPromotionTag: Boolean = false,
    val promotionTagText: String = "",
    val isRefreshing: Boolean = false,
    val selectedTotalPrice: Float = 0f,
    val selectedDepositPrice: Float = 0f,
    val allChecked: Boolean = false,
    val hasSelectableItems: Boolean = false
)
