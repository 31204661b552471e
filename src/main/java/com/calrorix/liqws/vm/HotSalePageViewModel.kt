package com.calrorix.liqws.vm

import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.ProductListResponseModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.state.hotsale.HotSalePageEvent
import com.calrorix.liqws.state.hotsale.HotSalePageUiState
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KUtils
import kotlinx.coroutines.withContext

class HotSalePageViewModel : BaseViewModel<HotSalePageUiState, HotSalePageEvent>() {

    companion object {
        const val KEY_CLASS_ID = "hot_sale_page_class_id"
    }

    override fun initUiState(): HotSalePageUiState = HotSalePageUiState()

    override fun start(map: Map<String, String>) {
        val classId = KUtils.emptyStringIfNull(map[KEY_CLASS_ID])
        // Blank ids are ignored; an unchanged id keeps loaded products, while a new id starts from
        // a fresh state.
        if (classId.isNotBlank() && classId != uiState.value.classId) {
            setState(HotSalePageUiState(classId = classId))
        }
    }

    /**
     * An empty list, even from a successful request, counts as nothing to restore.
     */
    override fun hasRestorableDataAfterRecreate(): Boolean {
        return uiState.value.products.isNotEmpty()
    }

    fun requestProductsIfNeeded() {
        val current = uiState.value
        // Skips when no class is set, a request is running, or products exist, so a class with a
        // non-empty list is never fetched again.
        if (current.classId.isBlank() || current.isRequesting || current.products.isNotEmpty()) {
            return
        }
        // Set before the request starts so repeat calls return early until it ends.
        setState(current.copy(isRequesting = true))

        executeNetworkRequest({
            val url = MyApplication.myConfig.urlAPIFormat("api/Product/ProductClassBSRGet")
            val body = mutableMapOf<String, String?>(
                "MainSupplierID" to KUtils.emptyStringIfNull(MyApplication.store.id),
                "SecondClassID" to current.classId
            )
            withContext(mainDispatcher) {
                val result = HttpRequest.getData(
                    url = url,
                    params = body,
                    parseErrorMessage = null,
                    parseJson = { json ->
                        FastjsonUtil.jsonToBean(json.optString("Result"), ProductListResponseModel::class.java)
                            ?.prepareDisplayData()
                            ?: ProductListResponseModel()
                    }
                )
                // Both outcomes mark the page as loaded and end the request
                when (result) {
                    is RequestResult.Success -> {
                        // Re-reads the state instead of using current, which may have changed
                        // during the request.
                        val state = uiState.value
                        setState(
                            state.copy(
                                state.classId,
                                result.data?.productList ?: emptyList(),
                                true,
                                false
                            )
                        )
                    }

                    is RequestResult.Failure -> {
                        val state = uiState.value
                        // Products stay empty after a failure, so a later call requests again.
                        setState(state.copy(state.classId, emptyList(), true, false))
                    }
                }
                updateStateFromRequest(result, false)
                result
            }
        }, false)
    }
}
