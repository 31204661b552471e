/*
 * Loads a paged list of after-sales records, optionally filtered by an order id, and keeps the
 * list, page number, more-pages flag and one in-flight flag in the UI state. Calls to start, the
 * login broadcast and requestRefresh reset to page 1, and requestLoadMore asks for the next page.
 * Both paths go through requestAfterSalesList, whose response is merged by the PagingReducer and
 * written back to state. Cancelling a record sends a delete call and, on success, reloads page 1.
 * Each public entry returns without effect while isRequesting is set, so only one call runs at a
 * time.
 */
package com.calrorix.liqws.vm

import android.content.Intent
import android.content.IntentFilter
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.AfterSaleListResponse
import com.calrorix.liqws.model.OrderModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.state.aftersales.list.AfterSalesListEvent
import com.calrorix.liqws.state.aftersales.list.AfterSalesListUiState
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.vm.helper.PagingReducer
import kotlinx.coroutines.withContext

class AfterSalesListViewModel : BaseViewModel<AfterSalesListUiState, AfterSalesListEvent>() {

    /**
     * Merges each fetched page into the current list and works out the new page number and
     * more-pages flag; the append and byMergedCount policies are fixed here for every load.
     */
    private val paging = PagingReducer<OrderModel>(
        PagingReducer.append(),
        PagingReducer.byMergedCount()
    )

    override fun initUiState(): AfterSalesListUiState = AfterSalesListUiState()

    /**
     * Loading is skipped while a request runs, or when data was already loaded for the same
     * orderId, so returning to the screen does not refetch. A different orderId starts a page-1
     * reload.
     */
    override fun start(map: Map<String, String>) {
        val orderId = KUtils.emptyStringIfNull(map[KEY_ORDER_ID])
        val state = uiState.value
        if (state.isRequesting) return
        if (state.hasLoaded && state.orderId == orderId) {
            return
        }
        requestRefresh(orderId)
    }

    override fun getIntentFilters(): List<IntentFilter> {
        return super.getIntentFilters() + IntentFilter("login_success")
    }

    override fun onBroadcastReceived(intent: Intent) {
        super.onBroadcastReceived(intent)
        // Only fires when both the action and the extra of the same name match; the reload keeps
        // the current orderId.
        if (intent.action == "login_success" && intent.getStringExtra("login_success") == "login_success") {
            requestRefresh()
        }
    }

    fun requestRefresh() {
        requestRefresh(uiState.value.orderId)
    }

    fun requestLoadMore() {
        val current = uiState.value
        if (current.isRequesting || !current.hasMore) return
        // For example, with pageNo 2 this requests page 3; the pageNo in state only moves when the
        // reducer result is applied.
        val page = current.pageNo + 1
        // Set before the call and cleared in onListRequestSuccess or onListRequestFailure.
        setState(current.copy(isRequesting = true))
        requestAfterSalesList(page, false, current.orderId)
    }

    fun onOrderSelected(afterSalesId: String) {
        if (afterSalesId.isBlank()) return
        sendEvent(AfterSalesListEvent.NavigateToDetail(afterSalesId))
    }

    fun cancelAfterSales(afterSalesId: String) {
        if (afterSalesId.isBlank()) return
        val current = uiState.value
        if (current.isRequesting) return
        setState(current.copy(isRequesting = true))
        executeNetworkRequest({
            val url = MyApplication.getMyConfig().urlAPIFormat("api/order/OrderBackProductDel")
            val params = mutableMapOf("ID" to afterSalesId)
            withContext(mainDispatcher) {
                val result = HttpRequest.getData(url, params, parseErrorMessage = null) { jsonObject ->
                    jsonObject.optString("Result")
                }
                when (result) {
                    is RequestResult.Success -> {
                        // The flag must be cleared first, or requestRefresh would find it set and
                        // return without reloading.
                        setState(uiState.value.copy(isRequesting = false))
                        requestRefresh()
                        updateStateFromRequest(result, false)
                    }

                    is RequestResult.Failure -> {
                        onActionFailure(result.error.errorMessage)
                        updateStateFromRequest(result, false)
                    }
                }
            }
        })
    }

    private fun requestRefresh(orderId: String) {
        val current = uiState.value
        if (current.isRequesting) return
        // Paging is reset, but the old list stays on screen until the response arrives and the
        // reducer's refresh merge replaces it.
        setState(
            current.copy(
                pageNo = 1,
                hasMore = true,
                isRequesting = true,
                orderId = orderId
            )
        )
        requestAfterSalesList(1, true, orderId)
    }

    private fun requestAfterSalesList(pageNo: Int, isRefresh: Boolean, orderId: String) {
        val current = uiState.value
        val params = mutableMapOf(
            "pageNo" to KUtils.emptyStringIfNull(pageNo),
            "pageSize" to KUtils.emptyStringIfNull(current.pageSize)
        )
        // A blank orderId leaves out the OrderID parameter, so no order filter is sent.
        if (!orderId.isBlank()) {
            params["OrderID"] = orderId
        }
        executeNetworkRequest({
            val url =
                MyApplication.getMyConfig().urlAPIFormat("api/Order/OrderBackProductGetFromMemberID")
            withContext(mainDispatcher) {
                // A Result that does not parse yields an empty response rather than null, and a
                // null list becomes empty, so such a success still reaches the reducer as an empty
                // page.
                val result = HttpRequest.getData(url, params, parseErrorMessage = null) { jsonObject ->
                    FastjsonUtil.jsonToBean(
                        jsonObject.optString("Result"),
                        AfterSaleListResponse::class.java
                    ) ?: AfterSaleListResponse()
                }
                when (result) {
                    is RequestResult.Success -> {
                        onListRequestSuccess(
                            pageNo,
                            isRefresh,
                            result.data?.orderBankProductList.orEmpty()
                        )
                        updateStateFromRequest(result, false)
                    }

                    is RequestResult.Failure -> {
                        onListRequestFailure(result.error.errorMessage, isRefresh)
                        updateStateFromRequest(result, false)
                    }
                }
            }
        })
    }

    private fun onListRequestSuccess(pageNo: Int, isRefresh: Boolean, incoming: List<OrderModel>) {
        val current = uiState.value
        val mergeResult =
            paging.success(current.list, incoming, pageNo, current.pageSize, isRefresh)
        setState(
            current.copy(
                list = mergeResult.list,
                pageNo = mergeResult.page,
                hasMore = mergeResult.hasMore,
                isRequesting = false,
                hasLoaded = true
            )
        )
    }

    private fun onListRequestFailure(message: String, isRefresh: Boolean) {
        val current = uiState.value
        val fallback = paging.failure(
            current.list,
            current.pageNo,
            current.hasMore,
            isRefresh,
            PagingReducer.FailurePolicy.KEEP
        )
        // hasLoaded is set even on failure, so start will not retry on its own for the same
        // orderId; only requestRefresh or a new orderId will.
        setState(
            current.copy(
                list = fallback.list,
                pageNo = fallback.page,
                hasMore = fallback.hasMore,
                isRequesting = false,
                hasLoaded = true
            )
        )
        // Blank messages produce no toast.
        if (message.isNotBlank()) {
            sendEvent(AfterSalesListEvent.Toast(message))
        }
    }

    private fun onActionFailure(message: String) {
        setState(uiState.value.copy(isRequesting = false))
        if (message.isNotBlank()) {
            sendEvent(AfterSalesListEvent.Toast(message))
        }
    }

    companion object {
        /**
         * Key under which callers pass the order id to start; a missing entry goes through
         * emptyStringIfNull before use.
         */
        const val KEY_ORDER_ID = "after_sales_order_id"
    }
}
