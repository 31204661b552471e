/*
 * Sends one request through HttpRequest.getData and passes its outcome on. onStart fires first. On
 * success or failure, the matching callback runs before the view model's state is updated, with
 * showError passed along.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import org.json.JSONObject
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.net.model.ErrorModel

@Suppress("UNCHECKED_CAST")
private suspend fun <T : Any> simpleRequestDayHotProducts(
    model: BaseViewModel<*, *>,
    url: String,
    params: Map<String, Any?>?,
    onStart: (() -> Unit)?,
    onSuccess: ((T) -> Unit)?,
    onError: ((ErrorModel) -> Unit)?,
    showError: Boolean,
    parseJson: ((JSONObject) -> Any)?,
    parseErrorMessage: ((JSONObject) -> Any)?,
): RequestResult<T> {
    onStart?.invoke()
    // When parseJson is null, DayHotProductsParser is used.
    val actualParseJson: (JSONObject) -> Any = parseJson ?: DayHotProductsParser
    // A null params map becomes empty. Each param value, like the error parser's output, goes
    // through KUtils.emptyStringIfNull.
    val result = HttpRequest.getData<Any>(
        url = url,
        params = params.orEmpty().mapValues { KUtils.emptyStringIfNull(it.value) },
        parseJson = actualParseJson,
        parseErrorMessage = parseErrorMessage?.let { parse -> { json: JSONObject -> KUtils.emptyStringIfNull(parse(json)) } }
    )
    when (result) {
        is RequestResult.Success -> {
            // The data is cast to T without a check, which the suppression above permits.
            onSuccess?.invoke(result.data as T)
            model.updateStateFromRequest(result, showError)
        }

        is RequestResult.Failure -> {
            onError?.invoke(result.error)
            model.updateStateFromRequest(result, showError)
        }
    }
    return result as RequestResult<T>
}
