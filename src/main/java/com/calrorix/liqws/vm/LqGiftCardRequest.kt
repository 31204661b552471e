/*
 * Performs one request returning a String for a BaseViewModel: onStart fires, HttpRequest.getData
 * runs with the params, and the result reaches onSuccess or onError before updateStateFromRequest.
 * A null parseJson falls back to LqGiftCardStringJson.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult

import org.json.JSONObject
import com.calrorix.liqws.utils.KUtils

internal suspend fun BaseViewModel<*, *>.lqGiftCardRequest(
    onStart: (() -> Unit)?,
    url: String,
    params: Map<String, Any?>,
    parseErrorMessage: ((JSONObject) -> String)?,
    parseJson: ((JSONObject) -> String)?,
    onSuccess: ((String) -> Unit)?,
    showError: Boolean,
    onError: ((Any) -> Unit)?,
): RequestResult<String> {
    onStart?.invoke()
    val result = HttpRequest.getData(
        url = url,
        params = params.mapValues { KUtils.emptyStringIfNull(it.value) },
        parseErrorMessage = parseErrorMessage,
        parseJson = parseJson ?: LqGiftCardStringJson,
    )
    // Both branches call the caller's callback first, then updateStateFromRequest with showError.
    when (result) {
        is RequestResult.Success -> {
            onSuccess?.invoke(result.data)
            updateStateFromRequest(result, showError)
        }

        is RequestResult.Failure -> {
            onError?.invoke(result.error)
            updateStateFromRequest(result, showError)
        }
    }
    return result
}
