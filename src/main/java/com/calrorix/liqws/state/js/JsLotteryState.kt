package com.calrorix.liqws.state.js

import com.calrorix.liqws.model.LotteryModel

/**
 * JS 抽奖状态
 */
data class JsLotteryState(
    val config: JsLotteryConfig? = null,
    val isDrawing: Boolean = false,
    val animationId: Long = 0L,
    val errorMessage: String = "",
    val checkId: String = "",
    val prizeInfo: List<LotteryModel> = emptyList(),
    val prizeRecords: List<LotteryModel> = emptyList(),
    val prizeImageList: List<String> = emptyList(),
    val selectedPrizeImages: List<String> = emptyList(),
)
