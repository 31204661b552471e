/*
 * Requests prize records via HttpRequest.getData and uses PrizeRecordsParser for the body unless
 * the caller supplies parseJson. onStart fires before the suspending request; afterwards onSuccess
 * or onError runs according to the result type, followed by the view model update with showError,
 * and the result is returned.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.PrizeInfoResponseModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import org.json.JSONObject
import com.calrorix.liqws.utils.KUtils

/**
 * 领奖相关接口通用请求函数
 */
suspend fun simpleRequestPrizeRecords(
    onStart: (() -> Unit)? = null,
    url: String,
    params: AnyMap,
    parseErrorMessage: ((JSONObject) -> String)? = null,
    parseJson: ((JSONObject) -> PrizeInfoResponseModel)? = null,
    onSuccess: ((PrizeInfoResponseModel) -> Unit)? = null,
    viewModel: BaseViewModel<*, *>,
    showError: Boolean,
    onError: ((String) -> Unit)? = null
): RequestResult<PrizeInfoResponseModel> {

    onStart?.invoke()

    val realParser = parseJson ?: PrizeRecordsParser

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
            // The failure's errorMessage reaches onError even when showError is false, because the
            // callback does not depend on that flag.
            onError?.invoke(result.error.errorMessage)
            viewModel.updateStateFromRequest(result, showError)
        }
    }

    return result
}
