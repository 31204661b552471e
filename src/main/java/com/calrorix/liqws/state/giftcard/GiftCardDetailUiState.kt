/*
 * Holds gift card detail state as one immutable value: a model that stays null until set, an
 * integer type, and flags for an in-flight request and a finished load.
 */
package com.calrorix.liqws.state.giftcard

import com.calrorix.liqws.model.GiftCardModel

data class GiftCardDetailUiState(
    val model: GiftCardModel? = null,
    val type: Int = 0,
    val isRequesting: Boolean = false,
    val hasLoaded: Boolean = false,
)
