/*
 * Runs one HTTP request whose parsed payload is a plain string. Caller callbacks run around the
 * request, and then the view model's state is updated from the outcome.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.net.model.ErrorModel
import org.json.JSONObject

internal suspend fun requestLastSupplier(
    onStart: (() -> Unit)? = null,
    url: String,
    params: Map<String, String>,
    parseErrorMessage: ((JSONObject) -> String)? = null,
    parseJson: ((JSONObject) -> String)? = null,
    onSuccess: ((String) -> Unit)? = null,
    model: BaseViewModel<*, *>,
    showError: Boolean = true,
    onError: ((ErrorModel) -> Unit)? = null,
): RequestResult<String> {
    onStart?.invoke()
    // Without a caller parser, the payload is the string under the "Result" key.
    val job = HttpRequest.getData(
        url = url,
        params = params,
        parseJson = parseJson ?: LastSupplierResultParser,
        parseErrorMessage = parseErrorMessage
    )
    // At most one callback fires, and it fires before the model update below.
    when (job) {
        is RequestResult.Success -> onSuccess?.invoke(job.data)
        is RequestResult.Failure -> onError?.invoke(job.error)
    }
    model.updateStateFromRequest(job, showError)
    return job
}
