/*
 * Holds one immutable snapshot of a page's UI state: the route request and its response, the page
 * content, a product list with its own loading flags, the footer tab selection, nested lottery
 * state and queued popup images.
 */
package com.calrorix.liqws.state.js

import com.calrorix.liqws.model.JsPageContentBean
import com.calrorix.liqws.model.JsPageContentDetailBean
import com.calrorix.liqws.model.JsResponse
import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.state.main.JsRouteRequest

/**
 * Every field has a default, so JsUiState() is an empty state that is not loading, and because all
 * fields are val, a changed state comes from copy().
 */
data class JsUiState(
    val request: JsRouteRequest? = null,
    val response: JsResponse? = null,
    val pageData: List<JsPageContentBean> = emptyList(),
    val title: String = "",
    val storeName: String = "",
    val shareVisible: Boolean = false,
    val guessLikeProducts: List<ProductModel> = emptyList(),
    val guessLikeLoading: Boolean = false,
    val guessLikeLoaded: Boolean = false,
    val selectedFooterTabIndex: Int = 0,
    val lottery: JsLotteryState = JsLotteryState(),
    val isLoading: Boolean = false,
    val isRefresh: Boolean = false,
    val hasLoaded: Boolean = false,
    val isEmpty: Boolean = false,
    val pendingDailyPopupImages: List<JsPageContentDetailBean> = emptyList(),
    val contentVersion: Long = 0L
)
