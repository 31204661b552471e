/*
 * Performs a product search by class through HttpRequest.getData in the same sequence as the
 * classification request. onStart runs first, then the call, then onSuccess or onError, and
 * finally updateStateFromRequest on the given view model. The result is returned to the caller as
 * well.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.ProductSearchByClassResponse
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult

import org.json.JSONObject
import com.calrorix.liqws.utils.KUtils

suspend fun requestProductSearch(
    onStart: (() -> Unit)? = null,
    url: String,
    params: Map<String, Any?>,
    parseErrorMessage: ((Any?) -> String?)? = null,
    parseJson: ((JSONObject) -> ProductSearchByClassResponse)? = null,
    onSuccess: ((ProductSearchByClassResponse) -> Unit)? = null,
    model: BaseViewModel<*, *>,
    showError: Boolean = true,
    onError: ((String) -> Unit)? = null
): RequestResult<ProductSearchByClassResponse> {
    onStart?.invoke()

    val result = HttpRequest.getData(
        url = url,
        params = params.mapValues { KUtils.emptyStringIfNull(it.value) },
        parseErrorMessage = parseErrorMessage?.let { parse -> { json: JSONObject -> KUtils.emptyStringIfNull(parse(json)) } },
        parseJson = parseJson ?: ProductSearchParser
    )

    when (result) {
        is RequestResult.Success -> onSuccess?.invoke(result.data)
        is RequestResult.Failure -> onError?.invoke(result.error.errorMessage)
    }

    model.updateStateFromRequest(result, showError)
    return result
}
