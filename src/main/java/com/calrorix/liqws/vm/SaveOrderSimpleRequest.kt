/*
 * Runs a save-order request for any BaseViewModel. An optional hook runs first, and
 * HttpRequest.getData parses the response. The failure or success callback then receives the error
 * or data, and request state is updated before the result is returned.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import org.json.JSONObject
import com.calrorix.liqws.utils.KUtils

private suspend fun BaseViewModel<*, *>.saveOrderSimpleRequest(
    beforeRequest: (() -> Unit)?,
    baseUrl: String,
    params: Map<String, String>,
    errorParser: (JSONObject) -> String?,
    resultParser: ((JSONObject) -> OrderConfirmViewModel.SaveOrderResult?)?,
    afterSuccess: ((OrderConfirmViewModel.SaveOrderResult?) -> Unit)?,
    isShowError: Boolean,
    errorCallback: ((error: Any?) -> Unit)?
): RequestResult<OrderConfirmViewModel.SaveOrderResult?> {
    beforeRequest?.invoke()
    // Without a caller parser, SaveOrderResultParser extracts the order ID and pay ID.
    val useResultParser = resultParser ?: SaveOrderResultParser
    // A null message from errorParser is converted through emptyStringIfNull before being handed
    // on.
    val result = HttpRequest.getData(baseUrl, params, parseJson = useResultParser, parseErrorMessage = { KUtils.emptyStringIfNull(errorParser(it)) })
    when (result) {
        is RequestResult.Failure -> errorCallback?.invoke(result.error)
        is RequestResult.Success -> afterSuccess?.invoke(result.data)
    }
    // Callbacks fire before this shared state update, which also receives isShowError.
    updateStateFromRequest(result, isShowError)
    return result
}
