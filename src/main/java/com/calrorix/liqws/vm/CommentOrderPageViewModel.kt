/*
 * Drives a paged list of orders for a comment page and the cancel, confirm-receipt and buy-again
 * actions on single orders. Page loads and actions share one isRequesting flag, so only one
 * request runs at a time and calls made while one is running are dropped. A refresh clears the
 * list and asks for page 1, and load-more asks for the stored page plus one. Each response is
 * turned into list, page and hasMore by a PagingReducer. Outcomes the UI must react to, such as
 * toasts, refreshes after an action and buy-again success, go out as CommentOrderPageEvent values.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.OrderListResponse
import com.calrorix.liqws.model.OrderModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.net.model.FormRequest
import com.calrorix.liqws.state.comment.CommentOrderPageEvent
import com.calrorix.liqws.state.comment.CommentOrderPageUiState
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.vm.helper.OrderActionService
import com.calrorix.liqws.vm.helper.OrderPageDataSource
import com.calrorix.liqws.vm.helper.PagingReducer
import kotlinx.coroutines.withContext

/**
 * 评价订单页 ViewModel，继承BaseViewModel
 */
class CommentOrderPageViewModel : BaseViewModel<CommentOrderPageUiState, CommentOrderPageEvent>() {

    private val orderDataSource = OrderPageDataSource()
    private val orderActions = OrderActionService()
    /**
     * The reducer is built from uniqueBy keyed on order ID plus byIncomingCount, and both the
     * success and the failure paths read list, page and hasMore from its result.
     */
    private val paging = PagingReducer<OrderModel>(
        PagingReducer.uniqueBy({ order: OrderModel -> order.ID }),
        PagingReducer.byIncomingCount(),
    )

    override fun initUiState(): CommentOrderPageUiState = CommentOrderPageUiState()

    override fun start(map: Map<String, String>) {
        // A missing or non-numeric value, for example "abc", gives null from toIntOrNull and keeps
        // the current viewType, while "2" switches to viewType 2.
        val viewType = map[KEY_VIEW_TYPE]?.toIntOrNull() ?: uiState.value.viewType
        requestRefresh(viewType)
    }

    fun requestRefresh(viewType: Int = uiState.value.viewType) {
        val current = uiState.value
        if (current.isRequesting) return
        // The list is emptied before the request goes out, so a failed refresh has no old rows to
        // fall back on.
        setState(
            current.copy(
                list = emptyList(),
                pageIndex = 1,
                hasMore = true,
                isRequesting = true,
                viewType = viewType,
            )
        )
        requestPage(pageIndex = 1, isRefresh = true, viewType = viewType)
    }

    fun requestLoadMore() {
        val current = uiState.value
        if (current.isRequesting || !current.hasMore) return
        // The stored pageIndex only changes when a response is reduced, so a state on page 2
        // requests page 3 and stays on 2 until the reply arrives.
        val nextPage = current.pageIndex + 1
        setState(current.copy(isRequesting = true))
        requestPage(pageIndex = nextPage, isRefresh = false, viewType = current.viewType)
    }

    fun requestCancelOrder(item: OrderModel?) {
        // An item whose ID comes out blank from KUtils.emptyStringIfNull is ignored without a
        // request or an event.
        val orderId = KUtils.emptyStringIfNull(item?.ID)
        if (orderId.isBlank()) return
        // The server message is forwarded here, but confirmReceipt sends RefreshAfterAction
        // without one.
        executeActionRequest(orderActions.cancel(orderId)) { message ->
            sendEvent(CommentOrderPageEvent.RefreshAfterAction(message))
        }
    }

    fun requestConfirmReceipt(item: OrderModel?) {
        val orderId = KUtils.emptyStringIfNull(item?.ID)
        if (orderId.isBlank()) return
        executeActionRequest(orderActions.confirmReceipt(orderId)) {
            sendEvent(CommentOrderPageEvent.RefreshAfterAction())
        }
    }

    fun requestBuyAgain(item: OrderModel?) {
        val orderId = KUtils.emptyStringIfNull(item?.ID)
        if (orderId.isBlank()) return
        // The supplier ID is read at the call, so the success event carries the value the item had
        // when the request started.
        val supplierId = KUtils.emptyStringIfNull(item?.mainSupplierID)
        executeActionRequest(orderActions.buyAgain(orderId)) {
            sendEvent(CommentOrderPageEvent.BuyAgainSuccess(supplierId))
        }
    }

    private fun requestPage(pageIndex: Int, isRefresh: Boolean, viewType: Int) {
        // The snapshot is only used for pageSize, and both outcome branches read uiState again
        // because the state can change while the request runs.
        val current = uiState.value
        executeNetworkRequest({
            val request = orderDataSource.comments(
                pageIndex,
                current.pageSize,
                viewType != 1,
            )
            withContext(mainDispatcher) {
                HttpRequest.getData(
                    url = request.url,
                    params = request.params,
                    parseErrorMessage = request.parseErrorMessage,
                    // Fallback parser when the request brings none
                    parseJson = request.parseJson ?: { it.optString("Result") as OrderListResponse },
                ).apply {
                    when (this) {
                        is RequestResult.Success -> {
                            // A success without data is reduced as an empty OrderListResponse, so
                            // isRequesting is still cleared and hasLoaded set.
                            onListSuccess(pageIndex, isRefresh, viewType, data ?: OrderListResponse())
                        }
                        is RequestResult.Failure -> {
                            val error = this.error
                            val old = uiState.value
                            val reduced = paging.failure(
                                old.list,
                                old.pageIndex,
                                old.hasMore,
                                isRefresh,
                                PagingReducer.FailurePolicy.RESET_FIRST_PAGE,
                            )
                            setState(
                                old.copy(
                                    list = reduced.list,
                                    pageIndex = reduced.page,
                                    hasMore = reduced.hasMore,
                                    isRequesting = false,
                                    hasLoaded = true,
                                    viewType = viewType,
                                )
                            )
                            // The state is reset even when the message is blank, and only the
                            // toast is skipped.
                            if (error.errorMessage.isNotBlank()) sendEvent(
                                CommentOrderPageEvent.Toast(
                                    error.errorMessage
                                )
                            )
                        }
                    }
                    // Runs for both outcomes, after isRequesting has already been cleared.
                    updateStateFromRequest(this, false)
                }
            }
        })
    }

    private fun onListSuccess(
        pageIndex: Int,
        isRefresh: Boolean,
        viewType: Int,
        response: OrderListResponse,
    ) {
        val old = uiState.value
        // The merge uses the list as it is now, not as it was when the request started.
        val reduced = paging.success(
            old.list,
            response.modelList,
            pageIndex,
            old.pageSize,
            isRefresh,
        )
        // noEvaluatedCount is only updated here, so a failed load keeps the last count.
        setState(
            old.copy(
                list = reduced.list,
                pageIndex = reduced.page,
                hasMore = reduced.hasMore,
                isRequesting = false,
                hasLoaded = true,
                viewType = viewType,
                noEvaluatedCount = response.noEvaluatedCount,
            )
        )
    }

    private fun executeActionRequest(
        request: FormRequest<String>,
        onSuccess: (String) -> Unit,
    ) {
        // Shares the guard with page loads, so an action tapped during a list load does nothing.
        if (uiState.value.isRequesting) return
        setState(uiState.value.copy(isRequesting = true))
        executeNetworkRequest({
            withContext(mainDispatcher) {
                HttpRequest.getData(
                    url = request.url,
                    params = request.params,
                    parseErrorMessage = request.parseErrorMessage,
                    parseJson = request.parseJson ?: { it.optString("Result") },
                ).apply {
                    when (this) {
                        is RequestResult.Success -> {
                            // The flag is cleared before onSuccess, so a refresh started from the
                            // resulting event is not stopped by the isRequesting check in
                            // requestRefresh.
                            setState(uiState.value.copy(isRequesting = false))
                            onSuccess(KUtils.emptyStringIfNull(data))
                        }
                        is RequestResult.Failure -> {
                            setState(uiState.value.copy(isRequesting = false))
                            if (error.errorMessage.isNotBlank()) sendEvent(
                                CommentOrderPageEvent.Toast(
                                    error.errorMessage
                                )
                            )
                        }
                    }
                    updateStateFromRequest(this, false)
                }
            }
        })
    }

    companion object {
        /**
         * start reads this key from its argument map to choose the viewType.
         */
        const val KEY_VIEW_TYPE = "comment_order_page_view_type"
    }
}
