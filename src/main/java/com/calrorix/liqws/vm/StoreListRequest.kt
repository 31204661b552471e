/*
 * Wraps store list requests around HttpRequest.getData. storeListRequest is an extension on any
 * BaseViewModel. It calls optional start, success and error hooks around the request, updates
 * request state and returns the result. requestStoreList asks MainViewModel.simpleRequest for the
 * stores at a coordinate and stores the parsed list in the store session. It sends GoToHomeEvent
 * whether the request succeeds or fails.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.StoreModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.net.model.ErrorModel
import com.calrorix.liqws.state.main.MainEvent
import com.calrorix.liqws.utils.FastjsonUtil
import org.json.JSONObject

/**
 * A null parseJson falls back to NearbyStoresJsonParser, and any null hook is skipped.
 */
suspend fun BaseViewModel<*, *>.storeListRequest(
    url: String,
    params: Map<String, String> = mutableMapOf(),
    parseErrorMessage: ((JSONObject) -> String)? = null,
    parseJson: ((JSONObject) -> List<StoreModel>?)? = null,
    onStart: (() -> Unit)? = null,
    onError: ((ErrorModel) -> Unit)? = null,
    showError: Boolean = true,
    onSuccess: ((List<StoreModel>?) -> Unit)? = null,
) : RequestResult<List<StoreModel>?> {
    // Runs before the request is sent, in the caller's coroutine context, since no dispatcher
    // switch happens here.
    onStart?.invoke()
    val response =
        HttpRequest.getData(url, params, parseErrorMessage = parseErrorMessage, parseJson = parseJson ?: NearbyStoresJsonParser)
    when (response) {
        is RequestResult.Success -> {
            onSuccess?.invoke(response.data)
        }

        is RequestResult.Failure -> {
            onError?.invoke(response.error)
        }
    }

    // Runs after whichever hook fired, on both outcomes; showError is passed on to it.
    updateStateFromRequest(response, showError)

    // The result is also returned, so callers can act on it beyond the hooks.
    return response
}

internal suspend fun MainViewModel.requestStoreList(longitude: String,latitude: String){
    // The parser replaces the session's available stores as a side effect before returning the
    // list. Success and error both send GoToHomeEvent, and showError is false.
    simpleRequest(
        url = MyApplication.myConfig.urlAPIFormat("api/Supplier/SupplierGetFromCoOrdinate"),
        params = mutableMapOf(
            "Longitude" to longitude,
            "Latitude" to latitude,
            "Count" to "-1"
        ),
        parseJson = { jsonObject ->
            val storeList = FastjsonUtil.jsonToList(jsonObject.optString("Result"), StoreModel::class.java)
            MyApplication.storeSession.replaceAvailableStores(storeList)
            storeList
        },
        onSuccess = { sendEvent(MainEvent.GoToHomeEvent) },
        showError = false,
        onError = { sendEvent(MainEvent.GoToHomeEvent) }
    )
}
