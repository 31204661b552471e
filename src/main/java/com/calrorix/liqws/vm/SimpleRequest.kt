package com.calrorix.liqws.vm

import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult

/**
 * 简化请求流程
 */
private suspend fun <T> simpleRequest(
    onStart: (() -> Unit)?,
    url: String,
    params: Map<*, *>?,
    parseErrorMessage: ((String?) -> Unit)?,
    parseJson: ((Any) -> T)?,
    onSuccess: ((T?) -> Unit)?,
    viewModel: BaseViewModel,
    showError: Boolean,
    onError: ((String?) -> Unit)?
): RequestResult<out T> {
    // Runs before the request is sent, so it fires even when the request later fails.
    onStart?.invoke()

    // 未指定解析方法时直接转换原始数据
    @Suppress("UNCHECKED_CAST")
    val parseFun = parseJson ?: { it as T }
    val result = HttpRequest.getData(url, params, autoParseError = parseErrorMessage, parseJson = parseFun) // 执行请求
    // 处理结果
    when (result) {
        is RequestResult.Success -> {
            // In both branches the caller's callback runs before the view model's state update.
            onSuccess?.invoke(result.data)
            viewModel.updateStateFromRequest(result, showError)
        }

        is RequestResult.Failure -> {
            onError?.invoke(result.error)
            viewModel.updateStateFromRequest(result, showError)
        }
    }

    // The result is also returned so callers can act on it directly.
    return result
}
