package com.calrorix.liqws.state.hotsale

/**
 * 热销事件密封接口。
 */
sealed interface HotSaleEvent
