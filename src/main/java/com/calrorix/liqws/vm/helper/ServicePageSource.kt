/*
 * Coroutine source of page responses, given directly or wrapped in a RequestResult.
 */
package com.calrorix.liqws.vm.helper

import com.calrorix.liqws.model.JsResponse
import com.calrorix.liqws.net.base.RequestResult

interface ServicePageSource {
    suspend fun load(url: String): JsResponse?

    suspend fun getData(url: String): RequestResult<JsResponse>
}
