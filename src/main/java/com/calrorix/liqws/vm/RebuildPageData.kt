package com.calrorix.liqws.vm

import com.calrorix.liqws.model.JsPageContentBean

/**
 * Operations apply in list order, each to the previous result, so reordering changes output; no
 * operations returns baseSnapshot.
 */
internal suspend fun HomeViewModel.rebuildPageData(
    operationsSnapshot: List<HomeViewModel.PageDataOperation>,
    baseSnapshot: List<JsPageContentBean>,
): List<JsPageContentBean> = operationsSnapshot.fold(baseSnapshot) { list, operation ->
    when (operation) {
        is HomeViewModel.PageDataOperation.RealtimeProducts -> {
            dataProcessor.mergeProductRealtimeResponse(operation.response, list)
        }

        is HomeViewModel.PageDataOperation.DayHotProducts -> {
            dataProcessor.insertDayHotProducts(list, operation.products)
        }
    }
}
