/*
 * Sends a coupon-exchange request through HttpRequest.getData and, by default, yields the string
 * under the response's "Result" key. The hooks run in a fixed order: onStart before the call, then
 * onSuccess or onError, then updateStateFromRequest with showError, and that same RequestResult is
 * returned to the caller.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import org.json.JSONObject
import com.calrorix.liqws.utils.KUtils

/**
 * 兑换券专用请求扩展函数
 */
suspend fun BaseViewModel<*, *>.exchangeCouponRequestData(
    onStart: (() -> Unit)? = null,
    url: String? = null,
    params: Map<String, Any>? = null,
    parseErrorMessage: ((JSONObject) -> String)? = null,
    parseJson: ((JSONObject) -> String)? = null,
    onSuccess: ((String) -> Unit)? = null,
    showError: Boolean = true,
    onError: ((Exception?) -> Unit)? = null
): RequestResult<String> {
    onStart?.invoke()
    
    val parseData = parseJson ?: { jsonObject ->
        jsonObject.optString("Result")
    }
    
    // A null url becomes an empty string and a null params map becomes an empty one, and every
    // parameter value goes through KUtils.emptyStringIfNull.
    val result = HttpRequest.getData(
        url = url.orEmpty(),
        params = params.orEmpty().mapValues { KUtils.emptyStringIfNull(it.value) },
        parseErrorMessage = parseErrorMessage,
        parseJson = parseData
    )
    
    when (result) {
        is RequestResult.Success -> {
            onSuccess?.invoke(result.data)
        }
        is RequestResult.Failure -> {
            onError?.invoke(Exception(result.error.errorMessage))
        }
    }
    
    updateStateFromRequest(result, showError)
    return result
}
