package com.calrorix.liqws.vm

import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.net.model.ErrorModel
import org.json.JSONObject

/**
 * 发起请求并按结果回调 onSuccess / onError，未指定 parseJson 时取 Result 字符串
 */
internal suspend fun <T> BaseViewModel<*, *>.simpleRequest(
    onStart: (() -> Unit)? = null,
    url: String,
    params: Map<String, Any?>,
    parseErrorMessage: ((jsonString: String) -> String)? = null,
    parseJson: ((jsonObject: JSONObject) -> T)? = null,
    onSuccess: ((data: T) -> Unit)? = null,
    showError: Boolean = false,
    onError: ((error: ErrorModel) -> Unit)? = null
): RequestResult<T> {
    // Runs before the request starts, even if the request later fails.
    onStart?.invoke()
    // This cast is unchecked. Without parseJson, T must be String, because the default parser
    // returns the Result string.
    @Suppress("UNCHECKED_CAST")
    val finalParseJson: (jsonObject: JSONObject) -> T =
        parseJson ?: (ResultStringParser as (JSONObject) -> T)
    val result = HttpRequest.getData(
        url = url,
        params = params,
        parseErrorMessage = parseErrorMessage,
        parseJson = finalParseJson
    )
    when (result) {
        is RequestResult.Failure -> {
            onError?.invoke(result.error)
        }

        is RequestResult.Success -> {
            onSuccess?.invoke(result.data)
        }

    }
    // Callbacks have already fired by now. Exactly one of onError or onSuccess runs, and then the
    // request state is updated.
    updateStateFromRequest(result, showError)
    return result
}
