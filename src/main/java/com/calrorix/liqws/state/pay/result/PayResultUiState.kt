/*
 * Immutable display state for the payment result screen, including share content and loading
 * flags.
 */
package com.calrorix.liqws.state.pay.result

import com.calrorix.liqws.R
import com.calrorix.liqws.model.JsPageContentBean
import com.calrorix.liqws.utils.KUtils

/**
 * Text defaults are read from string resources through KUtils each time an instance is built
 * without them, so a new state describes a successful payment until those fields are replaced.
 */
data class PayResultUiState(
    val titleText: String = KUtils.getResString(R.string.label_payment_result),
    val resultText: String = KUtils.getResString(R.string.message_order_payment_success),
    val isSuccessIcon: Boolean = true,
    val shareItems: List<JsPageContentBean> = emptyList(),
    val shareTitle: String = "",
    val shareSubTitle: String = "",
    val shareLogoUrl: String = "",
    val shareKey: String = "",
    val orderMasterId: String = "",
    val giftId: String = "",
    val isShareLoading: Boolean = false,
    val hasRequestedShareData: Boolean = false,
)
