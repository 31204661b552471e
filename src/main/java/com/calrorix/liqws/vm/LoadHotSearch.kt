/*
 * Forwards the caller's generation and resolved store id unchanged to requestHotSearch.
 */
package com.calrorix.liqws.vm

internal suspend fun HomeViewModel.loadHotSearch(
    currentGeneration: Long,
    resolvedStoreId: String,
) {
    requestHotSearch(
        generation = currentGeneration,
        storeId = resolvedStoreId,
    )
}
