/*
 * Drives a paged invoicing-history list. Refresh loads page 1 and replaces the list, while
 * load-more requests the page after the stored pageNo and appends it. Both entry points set
 * isRequesting before calling the private requester, and that flag blocks overlapping requests
 * until the success or failure handler clears it. The requester fetches and parses a page response
 * on the main dispatcher, passes it to onRequestSuccess or onRequestFailure, and then hands the
 * result to updateStateFromRequest.
 */
package com.calrorix.liqws.vm

import com.google.gson.reflect.TypeToken
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.BasePageResponse
import com.calrorix.liqws.model.OrderInvoiceModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.state.invoice.center.InvoicingHistoryEvent
import com.calrorix.liqws.state.invoice.center.InvoicingHistoryUiState
import com.calrorix.liqws.utils.GsonUtil
import com.calrorix.liqws.utils.KUtils
import kotlinx.coroutines.withContext

class InvoiceCenterInvoicingHistoryViewModel :
    BaseViewModel<InvoicingHistoryUiState, InvoicingHistoryEvent>() {

    override fun initUiState(): InvoicingHistoryUiState = InvoicingHistoryUiState()

    override fun start(map: Map<String, String>) {
        val current = uiState.value
        // Loads automatically only when idle and nothing has been loaded yet, so a repeated start
        // keeps the list already shown.
        if (!current.isRequesting && current.list.isEmpty()) {
            requestRefresh()
        }
    }

    fun requestRefresh() {
        val current = uiState.value
        if (current.isRequesting) return
        setState(current.copy(isRequesting = true))
        requestInvoicingHistory(pageNo = 1, isRefresh = true)
    }

    fun requestLoadMore() {
        val current = uiState.value
        // pageNo advances only in onRequestSuccess, so a failed load-more asks for the same next
        // page again on retry.
        if (current.isRequesting || !current.hasMore) return
        val nextPage = current.pageNo + 1
        setState(current.copy(isRequesting = true))
        requestInvoicingHistory(pageNo = nextPage, isRefresh = false)
    }

    fun onRequestSuccess(
        targetPage: Int,
        isRefresh: Boolean,
        list: List<OrderInvoiceModel>,
        totalCount: Int
    ) {
        val current = uiState.value
        val newList = if (isRefresh) {
            list
        } else {
            current.list + list
        }
        // hasMore compares the accumulated size with the server total. For example, 20 items held
        // plus 10 appended against totalCount 30 gives hasMore false.
        setState(
            current.copy(
                list = newList,
                pageNo = targetPage,
                hasMore = newList.size < totalCount,
                isRequesting = false
            )
        )
    }

    fun onRequestFailure(message: String) {
        setState(uiState.value.copy(isRequesting = false))
        // A blank message still clears the loading flag but shows no toast.
        if (message.isNotBlank()) {
            sendEvent(InvoicingHistoryEvent.Toast(message))
        }
    }

    private fun requestInvoicingHistory(pageNo: Int, isRefresh: Boolean) {
        // This snapshot is taken before the request starts, so pageSize comes from the state at
        // call time.
        val current = uiState.value
        executeNetworkRequest {
            val url = MyApplication.myConfig.urlAPIFormat("api/Order/OrderInvoiceListGet")
            val params = mutableMapOf(
                "PageIndex" to KUtils.emptyStringIfNull(pageNo),
                "pageSize" to KUtils.emptyStringIfNull(current.pageSize)
            )
            // The request result is dispatched on the main thread
            withContext(mainDispatcher) {
                val result = HttpRequest.getData(
                    url,
                    params,
                    parseErrorMessage = null,
                    parseJson = { JsonResults ->
                        GsonUtil.jsonToBeanType<BasePageResponse<OrderInvoiceModel>>(
                            JsonResults.optString("Result"),
                            object : TypeToken<BasePageResponse<OrderInvoiceModel>>() {}.type
                        )
                    }
                )
                when (result) {
                    is RequestResult.Success -> {
                        // A success with null data falls back to a default BasePageResponse
                        // instead of being handled as a failure.
                        val data = result.data ?: BasePageResponse()
                        onRequestSuccess(pageNo, isRefresh, data.modelList, data.totalCount)
                    }

                    is RequestResult.Failure -> {
                        onRequestFailure(result.error.errorMessage)
                    }
                }
                // This runs after the success or failure handler, so it sees state with
                // isRequesting already cleared.
                updateStateFromRequest(result, false)
                result
            }
        }
    }
}
