/*
 * Immutable goods detail screen state holding the product snapshot, ids, cart display, spec
 * selection and purchase flags; its defaults describe an empty screen with quantity 1 and revision
 * 0.
 */
package com.calrorix.liqws.state.goodsdetail

data class GoodsDetailUiState(
    val product: GoodsDetailProductSnapshot? = null,
    val productId: String = "",
    val storeId: String = "",
    val activityContent: List<GoodsDetailJsPageContentSnapshot> = emptyList(),
    val isCollected: Boolean = false,
    val cartCount: String = "",
    val showCartCount: Boolean = false,
    val selectedSpecId: String = "",
    val selectedQuantity: Float = 1f,
    val openSpecPopup: Boolean = false,
    val isBuyable: Boolean = false,
    val productRevision: Int = 0
)
