/*
 * Forwards the caller's generation and resolved store id unchanged to requestDayHotProducts.
 */
package com.calrorix.liqws.vm

internal suspend fun HomeViewModel.requestDayHotSupplement(
    currentGeneration: Long,
    resolvedStoreId: String,
) {
    requestDayHotProducts(
        generation = currentGeneration,
        storeId = resolvedStoreId,
    )
}
