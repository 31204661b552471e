package com.calrorix.liqws.vm

import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.StoreModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.net.model.ErrorModel
import org.json.JSONObject

/**
 * Callbacks run in order: onStart, then onSuccess or onError, then the state update. The response
 * is also returned so the caller can inspect it.
 */
suspend fun BaseViewModel.storeListRequest(
    url: String,
    params: Map<String, Any?>? = null,
    parseErrorMessage: ((Any?) -> String?)? = null,
    parseJson: ((JSONObject) -> List<StoreModel>?)? = null,
    onStart: (() -> Unit)? = null,
    onError: ((ErrorModel) -> Unit)? = null,
    showError: Boolean = true,
    onSuccess: ((List<StoreModel>?) -> Unit)? = null,
) : RequestResult<List<StoreModel>?> {
    onStart?.invoke()
    val response =
        HttpRequest.getData(url, params, parseErrorMessage = parseErrorMessage, parseJson = parseJson
            ?: { jsonObject ->
                jsonObject.optString("Result") as List<StoreModel>
            })
    when (response) {
        is RequestResult.Success -> {
            onSuccess?.invoke(response.data)
        }

        is RequestResult.Failure -> {
            onError?.invoke(response.error)
        }
    }

    // showError defaults to true here, unlike the loaders, which pass false.
    updateStateFromRequest(response, showError)

    return response
}
