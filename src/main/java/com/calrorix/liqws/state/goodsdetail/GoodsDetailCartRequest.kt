/*
 * Immutable value holding one cart request; quantity and flags are kept as strings.
 */
package com.calrorix.liqws.state.goodsdetail

data class GoodsDetailCartRequest(
    val type: Int,
    val productId: String,
    val storeId: String,
    val quantity: String,
    val promotionId: String,
    val isSpu: String,
    val mainSupplierId: String,
)
