/*
 * Runs one HTTP request with optional callbacks and feeds its result into a view model. onStart
 * fires first. The outcome then goes to onError or onSuccess, then to updateStateFromRequest with
 * showError, and is finally returned to the caller.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import org.json.JSONObject
import com.calrorix.liqws.utils.KUtils

private class DeleteServerCartRequest(
    private val onStart: (() -> Unit)?, private val url: String, private val params: MutableMap<String, Any>, private val parseErrorMessage: ((Any?) -> Any?)?, private val parseJson: ((JSONObject) -> String)?, private val onSuccess: ((Any?) -> Any?)?,
    private val viewModel: BaseViewModel<*, *>, private val showError: Boolean, private val onError: ((Any?) -> Any?)?
) {
    suspend operator fun invoke(): RequestResult<String> {
        onStart?.invoke()
        val result: RequestResult<String> = HttpRequest.getData(
            url,
            params.mapValues { KUtils.emptyStringIfNull(it.value) },
            parseErrorMessage = parseErrorMessage?.let { parse -> { json: JSONObject -> KUtils.emptyStringIfNull(parse(json)) } },
            parseJson = parseJson ?: { it.optString("Result") })
        when (result) {
            is RequestResult.Failure -> onError?.invoke(result.error)
            is RequestResult.Success -> onSuccess?.invoke(result.data)
        }
        viewModel.updateStateFromRequest(result, showError)
        return result
    }
}
