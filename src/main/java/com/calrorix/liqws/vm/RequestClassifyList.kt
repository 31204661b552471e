/*
 * Fetches a classification list through HttpRequest.getData, running the optional start, success
 * and error callbacks around the call. It then hands the result to the view model's
 * updateStateFromRequest and also returns it, so callers can inspect it directly.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.ClassifyModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult

import org.json.JSONObject
import com.calrorix.liqws.utils.KUtils

suspend fun requestClassifyList(
    onStart: (() -> Unit)? = null,
    url: String,
    params: Map<String, Any?>,
    parseErrorMessage: ((Any?) -> String?)? = null,
    parseJson: ((JSONObject) -> List<ClassifyModel>)? = null,
    onSuccess: ((List<ClassifyModel>) -> Unit)? = null,
    model: BaseViewModel<*, *>,
    showError: Boolean = true,
    onError: ((String) -> Unit)? = null
): RequestResult<List<ClassifyModel>> {
    onStart?.invoke()

    val result = HttpRequest.getData(
        url = url,
        params = params.mapValues { KUtils.emptyStringIfNull(it.value) },
        parseErrorMessage = parseErrorMessage?.let { parse -> { json: JSONObject -> KUtils.emptyStringIfNull(parse(json)) } },
        parseJson = parseJson ?: ClassifyListParser
    )

    // These callbacks run before the view model's state is updated from the result.
    when (result) {
        is RequestResult.Success -> onSuccess?.invoke(result.data)
        is RequestResult.Failure -> onError?.invoke(result.error.errorMessage)
    }

    model.updateStateFromRequest(result, showError)
    return result
}
