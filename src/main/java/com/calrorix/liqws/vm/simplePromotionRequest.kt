/*
 * Runs a promotion fetch as a suspend function, with an optional onPreRequest hook and one
 * HttpRequest.getData call parsed into OrderPromotionModel. It then calls the matching callback
 * and updates the state of the receiver view model.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.OrderPromotionModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import org.json.JSONObject
import com.calrorix.liqws.utils.KUtils

suspend fun simplePromotionRequest(
    onPreRequest: (() -> Unit)?,
    url: String,
    requestMap: Map<String, Any?>?,
    errorParser: ((JSONObject) -> String)?,
    resultParser: ((JSONObject) -> OrderPromotionModel)?,
    onResult: ((OrderPromotionModel) -> Unit)?,
    receiver: BaseViewModel<*, *>,
    autoComplete: Boolean,
    onError: ((Any?) -> Unit)?
): RequestResult<OrderPromotionModel> {
    onPreRequest?.invoke()
    // A null resultParser falls back to PromotionDefaultParser, while a missing errorParser stays
    // null and is passed on as is.
    val parser =  resultParser ?: PromotionDefaultParser
    val response: RequestResult<OrderPromotionModel> = HttpRequest.getData(
        url = url,
        params = requestMap.orEmpty().mapValues { KUtils.emptyStringIfNull(it.value) },
        parseErrorMessage = errorParser,
        parseJson = parser
    )
    when (response) {
        is RequestResult.Failure -> {
            onError?.invoke(response.error)
            receiver.updateStateFromRequest(response, autoComplete)
        }
        is RequestResult.Success -> {
            onResult?.invoke(response.data)
            receiver.updateStateFromRequest(response, autoComplete)
        }
    }
    // The RequestResult is returned in both outcomes, so callers can still branch on it after the
    // callbacks and the state update have run.
    return response
}
