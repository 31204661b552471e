package com.calrorix.liqws.vm

import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.model.JsResponse
import com.calrorix.liqws.utils.KUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * Each request starts UNDISPATCHED, so it runs in the caller's thread up to its first suspension.
 * All requests receive the same generation.
 */
private fun JsViewModel.launchRequestPageSideEffects(
    scope: CoroutineScope,
    response: JsResponse,
    currentGeneration: Long
) {
    // Prize info is requested only with a non-negative position and a promotion id.
    uiState.value.lottery.config?.let { config ->
        if (config.prizeItemPosition >= 0 && !KUtils.isNull(config.prizePromotionId)) {
            scope.launch(start = CoroutineStart.UNDISPATCHED) {
                requestPrizeInfoInternal(currentGeneration, config)
            }
        }
    }

    response.productIDs.takeUnless { KUtils.isNull(it) }
        ?.let { productIds ->
            scope.launch(start = CoroutineStart.UNDISPATCHED) {
                requestRealtimeProducts(
                    currentGeneration,
                    productIds,
                    response.promotionIDs,
                    if (KUtils.isNull(response.mainSupplierID)) MyApplication.store.ID else response.mainSupplierID
                )
            }
        }

    if (response.hasDayTopHot) {
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            requestDayHotProductsInternal(currentGeneration)
        }
    }
}
