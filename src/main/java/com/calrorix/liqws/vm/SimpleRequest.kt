/*
 * Wraps HttpRequest.getData so that callers run an optional start callback, pick a parser, get
 * Success or Failure routed to their own callbacks, and then have the view model's state updated
 * from the result, which is also returned. The private variant takes the view model as a parameter
 * and passes only the error message to onError. The extension variant passes the whole ErrorModel
 * and defaults to ResultStringParser.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.net.model.ErrorModel
import org.json.JSONObject

/**
 * 简化请求流程
 */
private suspend fun <T> simpleRequest(
    onStart: (() -> Unit)?,
    url: String,
    params: Map<String, String>,
    parseErrorMessage: ((JSONObject) -> String)?,
    parseJson: ((Any) -> T)?,
    onSuccess: ((T?) -> Unit)?,
    viewModel: BaseViewModel<*, *>,
    showError: Boolean,
    onError: ((String?) -> Unit)?
): RequestResult<out T> {
    onStart?.invoke()

    // 未指定解析方法时直接转换原始数据
    @Suppress("UNCHECKED_CAST")
    val parseFun = parseJson ?: { it as T }
    val result = HttpRequest.getData(url, params, parseErrorMessage = parseErrorMessage, parseJson = parseFun) // 执行请求
    // 处理结果
    when (result) {
        is RequestResult.Success -> {
            // The caller's callback runs before the view model state update, in both branches.
            onSuccess?.invoke(result.data)
            viewModel.updateStateFromRequest(result, showError)
        }

        is RequestResult.Failure -> {
            onError?.invoke(result.error.errorMessage)
            viewModel.updateStateFromRequest(result, showError)
        }
    }

    return result
}

/**
 * 发起请求并按结果回调 onSuccess / onError，未指定 parseJson 时取 Result 字符串
 */
internal suspend fun <T> BaseViewModel<*, *>.simpleRequest(
    onStart: (() -> Unit)? = null,
    url: String,
    params: Map<String, String>,
    parseErrorMessage: ((jsonObject: JSONObject) -> String)? = null,
    parseJson: ((jsonObject: JSONObject) -> T)? = null,
    onSuccess: ((data: T) -> Unit)? = null,
    showError: Boolean = false,
    onError: ((error: ErrorModel) -> Unit)? = null
): RequestResult<T> {
    onStart?.invoke()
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
    // The state is updated once after either callback, so it reflects the result only after
    // onSuccess or onError has finished.
    updateStateFromRequest(result, showError)
    return result
}
