/*
 * A closed set of UI events, each a data class carrying what its action needs: text, popup images
 * with a storage key, lottery configuration, prize images and records, and list positions to
 * refresh. Because the interface is sealed, a when over JsEvent can be exhaustive without an else
 * branch.
 */
package com.calrorix.liqws.state.js

import com.calrorix.liqws.model.JsPageContentDetailBean
import com.calrorix.liqws.model.LotteryModel

sealed interface JsEvent {
    data class ShowMessage(val message: String) : JsEvent
    data class ShowDailyPopup(
        val images: List<JsPageContentDetailBean>,
        val storageKey: String,
    ) : JsEvent
    data class ShowPrizeResult(
        val config: JsLotteryConfig,
        val selectedPrizeImages: List<String>,
    ) : JsEvent
    data class RefreshLotteryItems(
        val prizeItemPosition: Int,
        val recordItemPosition: Int,
    ) : JsEvent
    data class ShowPrizeRecords(val records: List<LotteryModel>) : JsEvent
    data class StartLotteryAnimation(
        val animationId: Long,
        val checkId: String,
        val prizeImages: List<String>,
        val prizeRecords: List<LotteryModel>,
        val prizeItemPosition: Int,
    ) : JsEvent
}
