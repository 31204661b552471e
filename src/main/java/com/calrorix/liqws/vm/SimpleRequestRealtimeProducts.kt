/*
 * Fetches realtime product data as a ProductInfoListGetFromIDsResponse through
 * HttpRequest.getData, with RealtimeProductsParser as the default body parser. The order is fixed:
 * onStart, then the request, then onSuccess or onError by result type, then the view model update.
 * The same result object is returned to the caller.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.ProductInfoListGetFromIDsResponse
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import org.json.JSONObject
import com.calrorix.liqws.utils.KUtils

/**
 * 实时商品接口通用请求函数
 */
suspend fun simpleRequestRealtimeProducts(
    onStart: (() -> Unit)? = null,
    url: String,
    params: AnyMap,
    parseErrorMessage: ((JSONObject) -> String)? = null,
    parseJson: ((JSONObject) -> ProductInfoListGetFromIDsResponse)? = null,
    onSuccess: ((ProductInfoListGetFromIDsResponse) -> Unit)? = null,
    viewModel: BaseViewModel<*, *>,
    showError: Boolean,
    onError: ((String) -> Unit)? = null
): RequestResult<ProductInfoListGetFromIDsResponse> {

    onStart?.invoke()

    val realParser = parseJson ?: RealtimeProductsParser

    val result = HttpRequest.getData(
        url = url,
        params = params.mapValues { KUtils.emptyStringIfNull(it.value) },
        parseErrorMessage = parseErrorMessage,
        parseJson = realParser
    )

    when (result) {
        is RequestResult.Success -> {
            onSuccess?.invoke(result.data)
            viewModel.updateStateFromRequest(result, showError)
        }

        is RequestResult.Failure -> {
            // onError gets only the message string, while the view model receives the full failure
            // result.
            onError?.invoke(result.error.errorMessage)
            viewModel.updateStateFromRequest(result, showError)
        }
    }

    return result
}
