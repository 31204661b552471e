/*
 * Loads a service page response from its data source, giving null when loading fails.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.model.JsResponse

import java.util.concurrent.CancellationException

internal suspend fun HomeViewModel.loadServicePageResponse(url: String): JsResponse? = try {
    servicePageDataSource.load(url)
} catch (e: CancellationException) {
    throw e
} catch (_: Exception) {
    null
}
