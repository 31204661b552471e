/*
 * Fetches hot-search data in the same order as the other home requests: optional start hook, HTTP
 * call, success or error callback, then ViewModel state update.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.HotSearchResponse
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import org.json.JSONObject
import com.calrorix.liqws.utils.KUtils

suspend fun hotSearchRequest(
    onStart: (() -> Unit)?,
    url: String,
    params: Map<String, Any>?,
    parseErrorMessage: ((String) -> String)?,
    parseJson: ((JSONObject) -> HotSearchResponse)?,
    onSuccess: ((HotSearchResponse) -> Unit)?,
    baseViewModel: BaseViewModel<*, *>,
    showError: Boolean,
    onError: ((String) -> Unit)?,
): RequestResult<HotSearchResponse> {
    onStart?.invoke()
    // Without a parseJson, HotSearchJsonParser is used, so a Result that parses to null gives an
    // empty HotSearchResponse; parseErrorMessage, if given, receives the error JSON as text.
    val result = HttpRequest.getData(
        url = url,
        params = params.orEmpty().mapValues { KUtils.emptyStringIfNull(it.value) },
        parseErrorMessage = parseErrorMessage?.let { parse -> { json: JSONObject -> parse(json.toString()) } },
        parseJson = parseJson ?: HotSearchJsonParser,
    )
    when (result) {
        is RequestResult.Success -> {
            onSuccess?.invoke(result.data)
        }
        is RequestResult.Failure -> {
            onError?.invoke(result.error.errorMessage)
        }
    }
    baseViewModel.updateStateFromRequest(result, showError)
    return result
}
