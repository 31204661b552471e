/*
 * Holds gift card record state: a string id, a list of models that starts empty, and request and
 * loaded flags.
 */
package com.calrorix.liqws.state.giftcard

import com.calrorix.liqws.model.GiftCardModel

data class GiftCardRecordUiState(
    val id: String = "",
    val list: List<GiftCardModel> = emptyList(),
    val isRequesting: Boolean = false,
    val hasLoaded: Boolean = false,
)
