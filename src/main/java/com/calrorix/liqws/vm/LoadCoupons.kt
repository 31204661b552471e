/*
 * Forwards the caller's generation and resolved store id unchanged to requestCoupons.
 */
package com.calrorix.liqws.vm

internal suspend fun HomeViewModel.loadCoupons(
    currentGeneration: Long,
    resolvedStoreId: String,
) {
    requestCoupons(
        generation = currentGeneration,
        storeId = resolvedStoreId,
    )
}
