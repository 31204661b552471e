/*
 * Runs one product page request and feeds its result back to a view model. onStart fires before
 * the network call. Then, by outcome, onSuccess or onError runs before the view model's request
 * state is updated. The same result is returned, so callers can also branch on it.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.ProductListResponseModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.net.model.ErrorModel

import org.json.JSONObject
import com.calrorix.liqws.utils.KUtils

internal suspend fun fetchProductPage(
    onStart: (() -> Unit)? = null,
    url: String,
    postData: MutableMap<String, Any?>,
    parseErrorMessage: ((Any?) -> Any?)? = null,
    parseJSONData: ((JSONObject) -> ProductListResponseModel?)? = null,
    onSuccess: ((ProductListResponseModel?) -> Unit)? = null,
    viewModel: BaseViewModel<*, *>,
    showError: Boolean = true,
    onError: ((ErrorModel) -> Unit)? = null
): RequestResult<ProductListResponseModel?> {
    onStart?.invoke()
    // Null post values are sent as empty strings. The optional error parser's output is made a
    // non-null string. Without a custom parser, the default product page parser is used.
    val result = HttpRequest.getData(
        url = url,
        params = postData.mapValues { KUtils.emptyStringIfNull(it.value) },
        parseErrorMessage = parseErrorMessage?.let { parse -> { json: JSONObject -> KUtils.emptyStringIfNull(parse(json)) } },
        parseJson = parseJSONData ?: GoodsListProductPageParser
    )
    when (result) {
        is RequestResult.Success -> onSuccess?.invoke(result.data)
        is RequestResult.Failure -> onError?.invoke(result.error)
    }
    // Runs after the callbacks, with showError deciding whether the failure is surfaced.
    viewModel.updateStateFromRequest(result, showError)
    return result
}
