/*
 * Requests the shopping-cart count as a string through HttpRequest.getData, reading "Result" from
 * the JSON unless the caller supplies its own parser. Caller callbacks fire before
 * updateStateFromRequest updates the view model's state, and the RequestResult is also returned
 * for direct inspection.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import org.json.JSONObject
import com.calrorix.liqws.utils.KUtils

/**
 * 获取购物车数量专用请求扩展函数
 */
suspend fun BaseViewModel<*, *>.getCarNumRequestData(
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
    
    // 使用传入的parseJson，如果没有则使用默认解析
    val parseData = parseJson ?: { jsonObject ->
        jsonObject.optString("Result")
    }
    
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
            // The failure's errorMessage is wrapped in a new Exception, so onError gets only that
            // message text and no original cause.
            onError?.invoke(Exception(result.error.errorMessage))
        }
    }

    updateStateFromRequest(result, showError)
    return result
}
