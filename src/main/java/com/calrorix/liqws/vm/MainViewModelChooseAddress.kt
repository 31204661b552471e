/*
 * Runs a request whose result is a string, passing every parameter through emptyStringIfNull. It
 * calls onStart first, then hands the outcome to onSuccess or onError, then to
 * updateStateFromRequest, and finally returns it. Callers may supply their own parsers for the
 * response JSON and for error messages.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.net.model.ErrorModel
import org.json.JSONObject
import com.calrorix.liqws.utils.KUtils

suspend fun BaseViewModel<*, *>.requestAddress(
    /** 开始 **/
    onStart: (() -> Unit)? = null,
    /** API 接口 */
    url: String,
    /** API 接口参数 **/
    params: Map<String, Any?>,
    /** 失败返回 msg */
    parseErrorMessage: ((ErrorModel) -> String?)? = null,
    /** json 的解析 */
    parseJson: ((JSONObject) -> String)? = null,
    /** 成功回调 **/
    onSuccess: ((String?) -> Unit)?,
    /** 显示失败 */
    showError: Boolean = true,
    /** 失败回调 **/
    onError: ((ErrorModel) -> Unit)? = null
): RequestResult<String> {
    // onStart fires before the request starts, on whatever context the caller is running in.
    onStart?.invoke()

    // Both branches wrap parseErrorMessage the same way: the error JSON's Success, ErrorMessage
    // and Result fields fill an ErrorModel, and the caller's returned text goes through
    // emptyStringIfNull; without a parser, null is passed.
    val result = if (parseJson != null) {
        // With a caller parser, that lambda alone turns the response JSON into the string result.
        HttpRequest.getData(
            url = url,
            params = params.mapValues { KUtils.emptyStringIfNull(it.value) },
            parseErrorMessage = parseErrorMessage?.let { parse -> { json: JSONObject -> KUtils.emptyStringIfNull(parse(ErrorModel(json.optString("Success"), json.optString("ErrorMessage"), json.optString("Result")))) } },
            parseJson = parseJson
        )
    } else {
        // Without a caller parser, the raw Result field becomes the data, so {"Result":"abc"}
        // yields "abc" and a missing key yields an empty string.
        HttpRequest.getData(
            url = url,
            params = params.mapValues { KUtils.emptyStringIfNull(it.value) },
            parseErrorMessage = parseErrorMessage?.let { parse -> { json: JSONObject -> KUtils.emptyStringIfNull(parse(ErrorModel(json.optString("Success"), json.optString("ErrorMessage"), json.optString("Result")))) } },
            parseJson = { jsonObject ->
                jsonObject.optString("Result")
            }
        )
    }

    when (result) {
        is RequestResult.Success -> {
            onSuccess?.invoke(result.data)
        }

        is RequestResult.Failure -> {
            onError?.invoke(result.error)
        }
    }

    // Runs after the callbacks for both outcomes, forwarding showError, which defaults to true.
    updateStateFromRequest(result, showError)

    return result
}
