/*
 * Immutable add-to-cart request; qty is a required String, while the identifier fields may be
 * null.
 */
package com.calrorix.liqws.state.goodslist

data class AddCartCommand(
    val productId: String?,
    val supplierId: String?,
    val qty: String,
    val promotionId: String?,
    val add: Boolean,
    val cardId: String?,
    val isSPU: String?,
    val mainSupplierId: String?,
    val refreshCart: Boolean,
)
