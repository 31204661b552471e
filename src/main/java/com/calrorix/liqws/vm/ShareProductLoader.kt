/*
 * Fetches a shared product group for a key and a position, then reports the outcome to
 * MainViewModel. load builds the URL and parameters, runs HttpRequest.getData on the view model's
 * mainDispatcher, and turns a parsed reply into GetShareProductSuccessEvent. A failure instead
 * sends a navigation to a fixed web page. Request state is updated after either branch.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.model.GetShareProductResponse
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.net.model.ErrorModel
import com.calrorix.liqws.state.main.MainEvent
import com.calrorix.liqws.state.main.WebRouteRequest
import com.calrorix.liqws.utils.FastjsonUtil
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ShareProductLoader(
    private val key: String,
    private val longitude: String, // 经度
    private val latitude: String, // 纬度
    private val viewModel: MainViewModel
) {
    suspend fun load() {
        val url = MyApplication.myConfig.urlAPIFormat("api/product/ProductGrpShareGet")
        // AddrX carries the longitude and AddrY the latitude.
        val params = mutableMapOf(
            "Key" to key, "AddrX" to longitude, "AddrY" to latitude
        )
        // A null parse result on success sends no event, though request state is still updated
        // below.
        val onSuccess: (GetShareProductResponse?) -> Unit = { response ->
            response?.let {
                viewModel.sendEvent(MainEvent.GetShareProductSuccessEvent(it))
            }
        }
        // The error details are not used: every failure routes to the same page, with an empty
        // first argument and 0 as the last.
        val onError: (ErrorModel) -> Unit = {
            viewModel.sendEvent(
                MainEvent.NavigateToWeb(
                    WebRouteRequest("", "view/page/productgrpsharefromgps.html", 0)
                )
            )
        }
        // Only the "Result" field of the reply is turned into the bean.
        val parseJson: (JSONObject) -> GetShareProductResponse? = {
            FastjsonUtil.jsonToBean(it.optString("Result"), GetShareProductResponse::class.java)
        }
        withContext(viewModel.mainDispatcher) {
            val response = HttpRequest.getData(
                url, params, parseErrorMessage = null, parseJson = parseJson
            )
            when (response) {
                is RequestResult.Success -> {
                    onSuccess.invoke(response.data)
                }

                is RequestResult.Failure -> {
                    onError.invoke(response.error)
                }
            }
            // Runs after the event is sent; false is the same flag storeListRequest passes as
            // showError.
            viewModel.updateStateFromRequest(response, false)
        }
    }
}
