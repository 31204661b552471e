/*
 * Holds the payment detail screen's display values as one immutable value.
 */
package com.calrorix.liqws.state.pay.detail

import com.calrorix.liqws.model.PayModel

/**
 * All defaults together give an empty, unloaded state.
 */
data class PayDetailUiState(
    val payOptions: List<PayModel> = emptyList(),
    val orderDetails: List<PayModel> = emptyList(),
    val price: Double = 0.0,
    val remainingTime: Long = 0L,
    val lqGiftCardAmount: Double = 0.0,
    val showLqGiftCard: Boolean = false,
    val hasLoaded: Boolean = false,
)
