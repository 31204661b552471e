/*
 * Requests realtime data for the product and promotion ids carried in a service page response,
 * passing along the caller's generation and resolved store id.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.model.JsResponse

internal suspend fun HomeViewModel.requestRealtimeSupplement(
    currentGeneration: Long,
    response: JsResponse,
    resolvedStoreId: String,
) {
    requestRealtimeProducts(
        generation = currentGeneration,
        productIds = response.ProductIDs,
        promotionIds = response.PromotionIDs,
        storeId = resolvedStoreId,
    )
}
