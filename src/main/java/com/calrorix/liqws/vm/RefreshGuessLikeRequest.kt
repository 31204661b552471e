/*
 * Refreshes the guess-like product list: calls the optional start hook, performs the request,
 * notifies the matching callback, then updates the ViewModel state and returns the result.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import org.json.JSONObject
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.vm.helper.GoodsGridViewLikeHelper

suspend fun refreshGuessLikeRequest(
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
    // When parseJson is null, a new GuessLikeProductParser built with GoodsGridViewLikeHelper is
    // created for this call only; the elvis operator skips that construction when a parser is
    // supplied.
    val result = HttpRequest.getData(
        url = url,
        params = params.orEmpty().mapValues { KUtils.emptyStringIfNull(it.value) },
        parseErrorMessage = parseErrorMessage?.let { parse -> { json: JSONObject -> parse(json.toString()) } },
        parseJson = parseJson ?: GuessLikeProductParser(GoodsGridViewLikeHelper),
    )
    when (result) {
        is RequestResult.Success -> {
            onSuccess?.invoke(result.data)
        }
        is RequestResult.Failure -> {
            onError?.invoke(result.error.errorMessage)
        }
    }
    // showError is passed through unchanged; its effect lies in updateStateFromRequest.
    baseViewModel.updateStateFromRequest(result, showError)
    return result
}
