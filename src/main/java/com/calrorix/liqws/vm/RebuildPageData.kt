/*
 * Replays a recorded list of page-data operations over a base snapshot, in list order, with each
 * step's output becoming the next step's input. HomeViewModel and JsViewModel each get their own
 * version, over their own operation types.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.model.JsPageContentBean

/**
 * Because fold starts from baseSnapshot, an empty operations list returns the base snapshot
 * itself. For operations [DayHotProducts, RealtimeProducts], day-hot products are inserted into
 * the base first, then the realtime response is merged into that result.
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

/**
 * Same replay for JsViewModel, written as a loop over a mutable variable.
 */
internal fun JsViewModel.rebuildPageDataFromOperations(
    operationsSnapshot: List<JsViewModel.PageDataOperation>,
    baseSnapshot: List<JsPageContentBean>,
): List<JsPageContentBean> {
    var data = baseSnapshot
    // Order matters: each operation works on the list left by every operation before it.
    operationsSnapshot.forEach { operation ->
        data = when (operation) {
            is JsViewModel.PageDataOperation.DayHotProducts -> dataProcessor.insertDayHotProducts(
                data,
                operation.products
            )

            is JsViewModel.PageDataOperation.RealtimeProducts -> dataProcessor.mergeProductRealtimeResponse(
                operation.response,
                data
            )
        }
    }
    return data
}
