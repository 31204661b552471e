package com.calrorix.liqws.state.js

/**
 * JS 抽奖配置
 */
data class JsLotteryConfig(
    val prizePromotionId: String = "",
    val rafflePromotionId: String = "",
    val prizeItemPosition: Int = -1,
    val recordItemPosition: Int = -1,
    val prizePaddingLeft: Float = 0f,
    val prizeResultTopImage: String = "",
    val prizeResultMiddleImage: String = "",
    val prizeResultBottomImage: String = "",
    val hasLottery: Boolean = false,
)
