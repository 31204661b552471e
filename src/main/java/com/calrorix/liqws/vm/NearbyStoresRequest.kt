/*
 * Runs the nearby-stores call for a view model and returns its RequestResult. First onStart fires,
 * then HttpRequest.getData sends the params and parses the reply, using the caller's parser or
 * NearbyStoresParseJson. A Success goes to onSuccess and a Failure to onError, and each then
 * updates view-model state through updateStateFromRequest.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.StoreModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult

import org.json.JSONObject
import com.calrorix.liqws.utils.KUtils

suspend fun BaseViewModel<*, *>.nearbyStoresRequest(
    onStart: (() -> Unit)? = null,
    url: String,
    params: Map<String, Any?>,
    parseErrorMessage: ((jsonObject: JSONObject) -> String?)? = null,
    parseJson: ((jsonObject: JSONObject) -> List<StoreModel>?)? = null,
    onSuccess: ((Any?) -> Unit)? = null,
    showError: Boolean = true,
    onError: ((String?) -> Unit)? = null
): RequestResult<List<StoreModel>?> {
    onStart?.invoke()
    // Each param value goes through KUtils.emptyStringIfNull. A caller's error parser is wrapped
    // the same way, so a null message it returns is passed on through that helper.
    return HttpRequest.getData(
        url = url,
        params = params.mapValues { KUtils.emptyStringIfNull(it.value) },
        parseErrorMessage = parseErrorMessage?.let { parse -> { json: JSONObject -> KUtils.emptyStringIfNull(parse(json)) } },
        parseJson = parseJson ?: NearbyStoresParseJson,

        ).also {
        when (it) {
            is RequestResult.Success -> {
                // The callback runs before updateStateFromRequest, so it sees the result before
                // the state changes.
                onSuccess?.invoke(it.data)
                updateStateFromRequest(it, showError)
            }

            is RequestResult.Failure -> {
                // onError receives only the error message and not the whole failure.
                onError?.invoke(it.error.errorMessage)
                updateStateFromRequest(it, showError)
            }
        }
    }
}
