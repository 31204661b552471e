/*
 * Fetches the nearest store as a string result for a view model. The sequence is onStart, then
 * HttpRequest.getData, whose parser defaults to NearestStoreParseJson. Each outcome then goes to
 * its callback and to updateStateFromRequest.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult

import org.json.JSONObject
import com.calrorix.liqws.utils.KUtils

suspend fun BaseViewModel<*, *>.nearestStoreRequest(
    onStart: (() -> Unit)? = null,
    url: String,
    params: Map<String, Any?>,
    parseErrorMessage: ((jsonObject: JSONObject) -> String?)? = null,
    parseJson: ((jsonObject: JSONObject) -> String?)? = null,
    onSuccess: ((Any?) -> Unit)? = null,
    showError: Boolean = true,
    onError: ((String?) -> Unit)? = null
): RequestResult<String?> {
    // onStart fires before the request is sent, so it runs even when the request fails.
    onStart?.invoke()
    // The params and any caller error parser are passed through KUtils.emptyStringIfNull, as in
    // the other request helpers.
    return HttpRequest.getData(
        url = url,
        params = params.mapValues { KUtils.emptyStringIfNull(it.value) },
        parseErrorMessage = parseErrorMessage?.let { parse -> { json: JSONObject -> KUtils.emptyStringIfNull(parse(json)) } },
        parseJson = parseJson ?: NearestStoreParseJson,

        ).also {
        when (it) {
            is RequestResult.Success -> {
                // onSuccess gets the parsed string as Any?, so callers must cast it themselves.
                onSuccess?.invoke(it.data)
                updateStateFromRequest(it, showError)
            }

            is RequestResult.Failure -> {
                // The failure path calls onError before updateStateFromRequest, which receives
                // showError.
                onError?.invoke(it.error.errorMessage)
                updateStateFromRequest(it, showError)
            }
        }
    }
}
