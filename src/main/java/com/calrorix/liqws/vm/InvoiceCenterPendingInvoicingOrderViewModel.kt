/*
 * Pages through the orders that can still be invoiced, tracks which of them are checked, and emits
 * the confirmed selection as an event. Refresh, load-more and select-all each set isRequesting
 * before calling requestPendingInvoiceOrders. That method either hands off to the injected
 * callback or runs a network request. isRequesting stays true until onRequestSuccess or
 * onRequestFailure runs. Checked IDs live in selectedOrderIds in the UI state, and
 * isSelectingAllAcrossPages makes onRequestSuccess keep requesting and selecting pages until none
 * are left.
 */
package com.calrorix.liqws.vm

import com.google.gson.reflect.TypeToken
import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.BasePageResponse
import com.calrorix.liqws.model.OrderModel
import com.calrorix.liqws.state.invoice.center.PendingInvoicingOrderEvent
import com.calrorix.liqws.state.invoice.center.PendingInvoicingOrderUiState
import com.calrorix.liqws.utils.GsonUtil
import com.calrorix.liqws.utils.KUtils

/**
 * When [requestOrders] is given it is called instead of the built-in network request.
 */
class InvoiceCenterPendingInvoicingOrderViewModel(
    private val requestOrders: ((pageNo: Int, isRefresh: Boolean) -> Unit)? = null,
) : BaseViewModel<PendingInvoicingOrderUiState, PendingInvoicingOrderEvent>() {

    // Set while "select all" keeps loading the remaining pages and selecting their orders.
    private var isSelectingAllAcrossPages = false

    override fun initUiState(): PendingInvoicingOrderUiState = PendingInvoicingOrderUiState()

    override fun start(map: Map<String, String>) {
        // The incoming map is ignored; screen start just loads the first page.
        requestRefresh()
    }

    fun requestRefresh() {
        val state = uiState.value
        // Any pending request, including a select-all chain, blocks a refresh, so two page-1 loads
        // cannot interleave.
        if (state.isRequesting) return

        isSelectingAllAcrossPages = false
        setState(state.copy(isRequesting = true))
        requestPendingInvoiceOrders(1, true)
    }

    fun requestLoadMore() {
        val state = uiState.value
        // Load-more is dropped while a request is pending or once the last page has been reached.
        if (state.isRequesting || !state.hasMore) return

        val nextPage = state.pageNo + 1
        setState(state.copy(isRequesting = true))
        requestPendingInvoiceOrders(nextPage, false)
    }

    fun onRequestSuccess(targetPage: Int, isRefresh: Boolean, list: List<OrderModel>, totalCount: Int) {
        val state = uiState.value
        val receivedOrders = list.normalizeInvoiceCenterOrders()
        val allOrders = if (isRefresh) receivedOrders else state.list + receivedOrders
        // An empty page ends paging even if totalCount claims more remain. For example, with
        // totalCount 25, 20 loaded orders give true, while 25 give false.
        val hasMore = receivedOrders.isNotEmpty() && allOrders.size < totalCount
        val selectedIds = when {
            // A refresh clears the selection, so IDs from the previous list do not carry over.
            isRefresh -> emptySet()
            // While select-all is chaining, every order on each newly arrived page is added to the
            // selection.
            isSelectingAllAcrossPages -> state.selectedOrderIds + receivedOrders.map { it.ID }
            else -> state.selectedOrderIds
        }
        val isAllSelected = allOrders.isNotEmpty() && allOrders.all { it.ID in selectedIds }
        // Only IDs present in the list are counted, so stale IDs left in the set do not inflate
        // the count.
        val selectedCount = allOrders.count { it.ID in selectedIds }
        // isRequesting is kept true while the chain continues, which blocks toggles, refreshes and
        // confirmation until it finishes.
        val shouldContinueSelectAll = isSelectingAllAcrossPages && hasMore

        setState(
            state.copy(
                list = allOrders,
                pageNo = targetPage,
                isRequesting = shouldContinueSelectAll,
                hasMore = hasMore,
                allChecked = isAllSelected,
                selectedOrderIds = selectedIds,
                selectedCount = selectedCount,
            )
        )

        if (shouldContinueSelectAll) {
            requestPendingInvoiceOrders(targetPage + 1, false)
        } else {
            isSelectingAllAcrossPages = false
        }
    }

    fun onRequestFailure(message: String) {
        // A failure stops the select-all chain, and whatever was already selected stays selected.
        isSelectingAllAcrossPages = false
        setState(uiState.value.copy(isRequesting = false))
        // A blank message produces no toast.
        if (message.isNotBlank()) {
            sendEvent(PendingInvoicingOrderEvent.Toast(message))
        }
    }

    fun onToggleAll(checked: Boolean) {
        val state = uiState.value
        if (state.isRequesting) return

        // Unchecking clears every ID, including those from pages already chained in.
        val selectedIds = if (checked) state.list.map { it.ID }.toSet() else emptySet()
        val isAllSelected = state.list.isNotEmpty() && checked
        val selectedCount = if (checked) state.list.size else 0

        // When more pages exist, the next page is requested and onRequestSuccess selects it. For
        // example, at pageNo 1 with hasMore true, page 2 is loaded and merged.
        if (checked && state.hasMore) {
            isSelectingAllAcrossPages = true
            setState(
                state.copy(
                    isRequesting = true,
                    allChecked = isAllSelected,
                    selectedOrderIds = selectedIds,
                    selectedCount = selectedCount,
                )
            )
            requestPendingInvoiceOrders(state.pageNo + 1, false)
            return
        }

        isSelectingAllAcrossPages = false
        setState(
            state.copy(
                allChecked = isAllSelected,
                selectedOrderIds = selectedIds,
                selectedCount = selectedCount,
            )
        )
    }

    fun onItemCheckedChanged(orderId: String, checked: Boolean) {
        val state = uiState.value
        // IDs not in the current list are ignored, so the selection only holds listed orders.
        if (state.list.none { it.ID == orderId }) return
        val selectedIds = if (checked) {
            state.selectedOrderIds + orderId
        } else {
            state.selectedOrderIds - orderId
        }
        val isAllSelected = state.list.isNotEmpty() && state.list.all { it.ID in selectedIds }
        val selectedCount = state.list.count { it.ID in selectedIds }

        setState(
            state.copy(
                allChecked = isAllSelected,
                selectedOrderIds = selectedIds,
                selectedCount = selectedCount,
            )
        )
    }

    fun onConfirmSelection() {
        val state = uiState.value
        // Confirming during a load would send an incomplete select-all result, so it is refused
        // with a toast.
        if (state.isRequesting) {
            sendEvent(
                PendingInvoicingOrderEvent.Toast(
                    KUtils.getResString(R.string.message_order_list_later)
                )
            )
            return
        }

        // The emitted IDs follow list order, and any selected ID no longer in the list is dropped.
        val selectedOrderIds = state.list
            .filter { it.ID in state.selectedOrderIds }
            .map { it.ID }
        if (selectedOrderIds.isEmpty()) {
            sendEvent(
                PendingInvoicingOrderEvent.Toast(
                    KUtils.getResString(R.string.label_first_select_order)
                )
            )
            return
        }

        sendEvent(PendingInvoicingOrderEvent.SelectionConfirm(selectedOrderIds))
    }

    private fun requestPendingInvoiceOrders(pageNo: Int, isRefresh: Boolean) {
        // With an injected callback no network call happens, and the callback's owner must report
        // back through onRequestSuccess or onRequestFailure.
        requestOrders?.let {
            it(pageNo, isRefresh)
            return
        }

        // pageSize is read from the state captured when the request starts.
        val state = uiState.value
        executeNetworkRequest {
            val url = MyApplication.myConfig.urlAPIFormat("api/Order/OrderMasterListCanAddInvoiceGet")
            val params = mutableMapOf(
                "PageIndex" to KUtils.emptyStringIfNull(pageNo),
                "pageSize" to KUtils.emptyStringIfNull(state.pageSize),
            )
            simpleRequest<BasePageResponse<OrderModel>>(
                url = url,
                params = params,
                parseJson = {
                    GsonUtil.jsonToBeanType<BasePageResponse<OrderModel>>(
                        it.optString("Result"),
                        object : TypeToken<BasePageResponse<OrderModel>>() {}.type
                    )
                },
                onSuccess = { response ->
                    val data = response ?: BasePageResponse()
                    onRequestSuccess(
                        pageNo,
                        isRefresh,
                        data.modelList,
                        data.totalCount
                    )
                },
                showError = false,
                onError = { onRequestFailure(it.errorMessage) }
            )
        }
    }

    /**
     * The list's own OrderModel objects are modified in place, and apply returns that same list. A
     * blank or "S" receiverType becomes "R", and a blank ifPay becomes "Y".
     */
    private fun List<OrderModel>.normalizeInvoiceCenterOrders(): List<OrderModel> {
        return apply {
            forEach {
                if (
                    it.receiverType.isNullOrBlank() ||
                    it.receiverType.equals("S", ignoreCase = true)
                ) {
                    it.receiverType = "R"
                }
                if (it.ifPay.isNullOrBlank()) {
                    it.ifPay = "Y"
                }
            }
        }
    }
}
