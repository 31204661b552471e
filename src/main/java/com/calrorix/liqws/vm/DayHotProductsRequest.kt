/*
 * Fetches the daily hot-sale product list, reports the outcome first to the optional callbacks and
 * then to the ViewModel, and returns the result unchanged.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import org.json.JSONObject
import com.calrorix.liqws.utils.KUtils

suspend fun dayHotProductsRequest(
    onStart: (() -> Unit)?,
    url: String,
    params: Map<String, Any>?,
    parseErrorMessage: ((String) -> String)?,
    parseJson: ((JSONObject) -> List<ProductModel>)?,
    onSuccess: ((List<ProductModel>) -> Unit)?,
    baseViewModel: BaseViewModel<*, *>,
    showError: Boolean,
    onError: ((String) -> Unit)?,
): RequestResult<List<ProductModel>> {
    onStart?.invoke()
    // The default DayHotProductsJsonParser builds a JSONObject from the Result string, and
    // org.json throws JSONException when Result is not an object; null params become an empty map
    // and each value goes through KUtils.emptyStringIfNull.
    val result = HttpRequest.getData(
        url = url,
        params = params.orEmpty().mapValues { KUtils.emptyStringIfNull(it.value) },
        parseErrorMessage = parseErrorMessage?.let { parse -> { json: JSONObject -> parse(json.toString()) } },
        parseJson = parseJson ?: DayHotProductsJsonParser,
    )
    when (result) {
        is RequestResult.Success -> {
            onSuccess?.invoke(result.data)
        }
        is RequestResult.Failure -> {
            onError?.invoke(result.error.errorMessage)
        }
    }
    baseViewModel.updateStateFromRequest(result, showError)
    return result
}
