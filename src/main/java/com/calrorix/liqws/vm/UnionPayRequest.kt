/*
 * Requests UnionPay data from a view model coroutine and returns the result. When no parseJson is
 * given, it falls back to UnionPayResultParser. onStart runs first, then the request, then
 * onSuccess or onError, and updateStateFromRequest receives the result last.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestError
import com.calrorix.liqws.net.base.RequestResult
import org.json.JSONObject
import com.calrorix.liqws.utils.KUtils

suspend fun BaseViewModel<*, *>.simpleRequestUnionPay(
    onStart: (() -> Unit)?,
    url: String,
    params: Map<String, Any?>,
    parseErrorMessage: ((JSONObject?) -> String?)?,
    parseJson: ((JSONObject) -> String)?,
    onSuccess: ((String) -> Unit)?,
    showError: Boolean,
    onError: ((RequestError) -> Unit)?
): RequestResult<String> {
    onStart?.invoke()
    // Each parameter value and the caller's error parser output go through
    // KUtils.emptyStringIfNull before HttpRequest.getData sees them.
    val result = HttpRequest.getData(
        url,
        params.mapValues { KUtils.emptyStringIfNull(it.value) },
        parseErrorMessage = parseErrorMessage?.let { parse -> { json: JSONObject -> KUtils.emptyStringIfNull(parse(json)) } },
        parseJson = parseJson ?: UnionPayResultParser
    )
    when (result) {
        is RequestResult.Success -> onSuccess?.invoke(result.data)
        is RequestResult.Failure -> onError?.invoke(result.error)
    }
    // Runs after the callbacks, so they execute before this state update.
    updateStateFromRequest(result, showError)
    return result
}
