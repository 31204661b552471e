/*
 * Runs one request for payer details from a view model coroutine and returns its result. The
 * caller's hooks run in a fixed order: onStart first, then the request, then onSuccess or onError,
 * and finally updateStateFromRequest with showError.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestError
import com.calrorix.liqws.net.base.RequestResult
import org.json.JSONObject
import com.calrorix.liqws.utils.KUtils

suspend fun BaseViewModel<*, *>.simpleRequestPayerInfo(
    onStart: (() -> Unit)?,
    url: String,
    params: Map<String, Any?>,
    parseErrorMessage: ((JSONObject?) -> String?)?,
    parseJson: ((JSONObject) -> String)?,
    onSuccess: ((String) -> Unit)?,
    showError: Boolean,
    onError: ((RequestError) -> Unit)?
): RequestResult<String> {
    // Runs before the request starts, so anything it sets is already in place when the call
    // begins.
    onStart?.invoke()
    // The caller's error parser accepts a nullable JSONObject but is wrapped as one taking a
    // non-null object. Its possibly null output is then passed through KUtils.emptyStringIfNull.
    val result = HttpRequest.getData(
        url,
        params.mapValues { KUtils.emptyStringIfNull(it.value) },
        parseErrorMessage = parseErrorMessage?.let { parse -> { json: JSONObject -> KUtils.emptyStringIfNull(parse(json)) } },
        // Without a parser, the "Result" field is taken as the payload
        parseJson = parseJson ?: { jsonObject -> jsonObject.optString("Result") }
    )
    // Only one of the two callbacks fires, and a null callback simply skips its branch.
    when (result) {
        is RequestResult.Success -> onSuccess?.invoke(result.data)
        is RequestResult.Failure -> onError?.invoke(result.error)
    }
    updateStateFromRequest(result, showError)
    return result
}
