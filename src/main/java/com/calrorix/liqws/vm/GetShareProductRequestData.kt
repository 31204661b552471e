/*
 * Fetches share-assist product data and maps the "Result" field to a GetShareProductResponse
 * through FastjsonUtil, unless a custom parser is given. The flow matches the other request
 * helpers: onStart, then HttpRequest.getData, then one of onSuccess or onError, then
 * updateStateFromRequest, and finally the result is returned.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.GetShareProductResponse
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import org.json.JSONObject
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KUtils

/**
 * 获取助力商品专用请求扩展函数
 */
suspend fun BaseViewModel<*, *>.getShareProductRequestData(
    onStart: (() -> Unit)? = null,
    url: String? = null,
    params: Map<String, Any>? = null,
    parseErrorMessage: ((JSONObject) -> String)? = null,
    parseJson: ((JSONObject) -> GetShareProductResponse)? = null,
    onSuccess: ((GetShareProductResponse) -> Unit)? = null,
    showError: Boolean = true,
    onError: ((Exception?) -> Unit)? = null
): RequestResult<GetShareProductResponse> {
    onStart?.invoke()
    
    // The "Result" value is read as a string and deserialized, and a null from jsonToBean is
    // replaced by an empty GetShareProductResponse, so a successful result always carries a
    // non-null object.
    val parseData = parseJson ?: { jsonObject ->
        FastjsonUtil.jsonToBean(jsonObject.optString("Result"), GetShareProductResponse::class.java) ?: GetShareProductResponse()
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
            onError?.invoke(Exception(result.error.errorMessage))
        }
    }
    
    updateStateFromRequest(result, showError)
    return result
}
