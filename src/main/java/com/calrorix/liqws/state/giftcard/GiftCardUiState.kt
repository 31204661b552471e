/*
 * Holds paged gift card list state: the loaded models, the balance as display text, the page
 * number and page size, whether more pages remain, request and loaded flags, and an integer type.
 */
package com.calrorix.liqws.state.giftcard

import com.calrorix.liqws.model.GiftCardModel

/**
 * The defaults describe a fresh first page: page 1 of ten items with no models yet, hasMore
 * already true, and balanceText showing "0" until replaced.
 */
data class GiftCardUiState(
    val list: List<GiftCardModel> = emptyList(),
    val balanceText: String = "0",                   // 余额文本
    val pageNo: Int = 1,                             // 页码
    val pageSize: Int = 10,                           // 每页条数
    val hasMore: Boolean = true,                     // 是否还有下一页
    val isRequesting: Boolean = false,               // 请求中
    val hasLoaded: Boolean = false,                  // 是否已加载
    val type: Int = 0, // 类型
)
