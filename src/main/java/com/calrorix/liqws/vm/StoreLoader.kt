/*
 * Loads one store by main supplier ID and a position and hands it to MainViewModel.changeStore.
 * load builds the parameters and runs HttpRequest.getData on the view model's mainDispatcher. It
 * parses the "Result" field into a StoreModel. A failure triggers no callback, and only the
 * request state update sees it.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.model.StoreModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KUtils
import kotlinx.coroutines.withContext
import org.json.JSONObject

class StoreLoader(
    private val longitude: String, // 经度
    private val latitude: String, // 纬度
    private val id: String,
    private val viewModel: MainViewModel
) {

    suspend fun load() {
        val url = MyApplication.myConfig.urlAPIFormat("api/supplier/SupplierGetFromID")
        val params = mutableMapOf(
            "Longitude" to longitude,
            "Latitude" to latitude,
            "MainSupplierID" to KUtils.emptyStringIfNull(id)
        )
        // A null model from parsing is passed to changeStore as is.
        val onSuccess: (StoreModel?) -> Unit = { model ->
            viewModel.changeStore(model)
        }
        val parseJson: (JSONObject) -> StoreModel? = {
            FastjsonUtil.jsonToBean(it.optString("Result"), StoreModel::class.java)
        }
        withContext(viewModel.mainDispatcher) {
            val response = HttpRequest.getData(
                url, params, parseErrorMessage = null, parseJson = parseJson
            )
            // The Failure branch is empty, so the current store stays unchanged on error.
            when (response) {
                is RequestResult.Success -> {
                    onSuccess.invoke(response.data)
                }

                is RequestResult.Failure -> {
                }
            }
            // Runs for both outcomes; false is the same flag storeListRequest passes as showError.
            viewModel.updateStateFromRequest(response, false)
        }
    }
}
