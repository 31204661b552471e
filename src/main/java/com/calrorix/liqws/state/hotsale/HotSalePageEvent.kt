package com.calrorix.liqws.state.hotsale

/**
 * 热销分页事件密封接口。
 */
sealed interface HotSalePageEvent
