/*
 * Requests realtime product info and returns it wrapped in a RequestResult. After onStart,
 * HttpRequest.getData parses the reply with the caller's parser, or else with
 * RealtimeProductsParseJson. Success data goes to onSuccess and a failure's message to onError.
 * Both branches then call updateStateFromRequest with showError.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.ProductInfoListGetFromIDsResponse
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult

import org.json.JSONObject
import com.calrorix.liqws.utils.KUtils

suspend fun BaseViewModel<*, *>.realtimeProductsRequest(
    onStart: (() -> Unit)? = null,
    url: String,
    params: Map<String, Any?>,
    parseErrorMessage: ((jsonObject: JSONObject) -> String?)? = null,
    parseJson: ((jsonObject: JSONObject) -> ProductInfoListGetFromIDsResponse?)? = null,
    onSuccess: ((Any?) -> Unit)? = null,
    showError: Boolean = true,
    onError: ((String?) -> Unit)? = null
): RequestResult<ProductInfoListGetFromIDsResponse?> {
    onStart?.invoke()
    // Null param values and null parsed error messages go through KUtils.emptyStringIfNull before
    // they reach HttpRequest.
    return HttpRequest.getData(
        url = url,
        params = params.mapValues { KUtils.emptyStringIfNull(it.value) },
        parseErrorMessage = parseErrorMessage?.let { parse -> { json: JSONObject -> KUtils.emptyStringIfNull(parse(json)) } },
        parseJson = parseJson ?: RealtimeProductsParseJson,

        ).also {
        when (it) {
            is RequestResult.Success -> {
                // The data is passed untyped, although the return value keeps the
                // ProductInfoListGetFromIDsResponse type.
                onSuccess?.invoke(it.data)
                updateStateFromRequest(it, showError)
            }

            is RequestResult.Failure -> {
                // onError fires first, then the state update.
                onError?.invoke(it.error.errorMessage)
                updateStateFromRequest(it, showError)
            }
        }
    }
}
