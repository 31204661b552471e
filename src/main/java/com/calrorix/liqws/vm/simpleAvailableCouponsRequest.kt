/*
 * Sends one request through HttpRequest.getData and passes the RequestResult on to optional
 * callbacks and to the BaseViewModel's state. The calls run in a fixed order: onPreRequest first,
 * then the network call, then onError or onResult, then updateStateFromRequest.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.MemberGiftTokenCanUseCalcResponse
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import org.json.JSONObject
import com.calrorix.liqws.utils.KUtils

suspend fun simpleAvailableCouponsRequest(
    onPreRequest: (() -> Unit)?,
    url: String,
    requestMap: Map<String, Any?>?,
    errorParser: ((JSONObject) -> String)?,
    resultParser: ((JSONObject) -> MemberGiftTokenCanUseCalcResponse)?,
    onResult: ((MemberGiftTokenCanUseCalcResponse) -> Unit)?,
    receiver: BaseViewModel<*, *>,
    autoComplete: Boolean,
    onError: ((Any?) -> Unit)?
): RequestResult<MemberGiftTokenCanUseCalcResponse> {
    onPreRequest?.invoke()
    // A null resultParser falls back to AvailableCouponsParser, so a model can be decoded without
    // a custom parser.
    val parser = resultParser ?: AvailableCouponsParser
    // A null requestMap sends no params, and each value is passed through KUtils.emptyStringIfNull
    // before sending.
    val response: RequestResult<MemberGiftTokenCanUseCalcResponse> = HttpRequest.getData(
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
    return response
}
