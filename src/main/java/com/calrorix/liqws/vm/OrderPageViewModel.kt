/*
 * Drives an order list page: it loads paged order lists or paged comment lists into an immutable
 * UI state, and it runs single-order actions that report back through one-shot events. Lists start
 * from start, requestRefresh and requestLoadMore, which all go through requestOrderList; it picks
 * the endpoint by view type, and the success or failure handler folds the result through the
 * shared PagingReducer. List loads and actions share one isRequesting flag, so only one request of
 * either kind runs at a time, and a call made meanwhile is dropped, not queued.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.OrderListResponse
import com.calrorix.liqws.model.OrderModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.net.model.FormRequest
import com.calrorix.liqws.state.order.list.page.OrderPageEvent
import com.calrorix.liqws.state.order.list.page.OrderPageUiState
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.vm.helper.OrderActionService
import com.calrorix.liqws.vm.helper.OrderPageDataSource
import com.calrorix.liqws.vm.helper.PagingReducer
import kotlinx.coroutines.withContext

class OrderPageViewModel : BaseViewModel<OrderPageUiState, OrderPageEvent>() {
    private val orderDataSource = OrderPageDataSource()
    private val orderActions = OrderActionService()
    /**
     * Keyed on order ID. The one instance merges both the order list and the comment list, since
     * both deliver OrderModel items.
     */
    private val paging = PagingReducer<OrderModel>(
        PagingReducer.uniqueBy({ it.ID }),
        PagingReducer.byMergedCount(),
    )

    override fun initUiState(): OrderPageUiState = OrderPageUiState()

    /**
     * A missing key, or a view type that does not parse as an Int, falls back to the current
     * state. For example, {KEY_VIEW_TYPE: "1"} switches to view type 1 and keeps the old order
     * state, while "abc" keeps the old view type.
     */
    override fun start(map: Map<String, String>) {
        val viewType = map[KEY_VIEW_TYPE]?.toIntOrNull() ?: uiState.value.viewType
        val orderState = map[KEY_ORDER_STATE] ?: uiState.value.orderState
        requestRefresh(viewType, orderState)
    }

    /**
     * Reloads page 1 with the filters already in state, and does nothing while any request is in
     * flight.
     */
    fun requestRefresh() {
        requestRefresh(uiState.value.viewType, uiState.value.orderState)
    }

    fun requestLoadMore() {
        val nextState = uiState.value
        // Skips while a list load or an action is running, or when the last merge reported no more
        // data.
        if (nextState.isRequesting || !nextState.hasMore) return
        // The state's pageNo stays at the last loaded page until the success handler writes the
        // reducer's page. For example, with pageNo 2, page 3 is requested and the state reads 2
        // until the response arrives.
        val nextPage = nextState.pageNo + 1
        setState(nextState.copy(isRequesting = true))
        requestOrderList(
            pageNo = nextPage,
            isRefresh = false,
            viewType = nextState.viewType,
            orderState = nextState.orderState,
        )
    }

    fun requestCancelOrder(orderModel: OrderModel?) {
        // A null model or a missing ID becomes an empty string, and a blank ID returns before any
        // request is made. Each action method opens with the same guard.
        val orderId = KUtils.emptyStringIfNull(orderModel?.ID)
        if (orderId.isBlank()) return
        executeActionRequest(orderActions.cancel(orderId)) { message ->
            sendEvent(OrderPageEvent.RefreshAfterAction(message))
        }
    }

    fun requestDeleteOrder(orderModel: OrderModel?, hideState: String) {
        val orderId = KUtils.emptyStringIfNull(orderModel?.ID)
        if (orderId.isBlank()) return
        executeActionRequest(orderActions.delete(orderId, hideState)) { message ->
            sendEvent(OrderPageEvent.RefreshAfterAction(message))
        }
    }

    fun requestRestoreOrder(orderModel: OrderModel?) {
        val orderId = KUtils.emptyStringIfNull(orderModel?.ID)
        if (orderId.isBlank()) return
        // Restoring reuses the delete request with hideState "N"; only the hide state differs from
        // requestDeleteOrder.
        executeActionRequest(orderActions.delete(orderId, "N")) { message ->
            sendEvent(OrderPageEvent.RefreshAfterAction(message))
        }
    }

    fun requestConfirmReceipt(orderModel: OrderModel?) {
        val orderId = KUtils.emptyStringIfNull(orderModel?.ID)
        if (orderId.isBlank()) return
        // The response text is ignored here, so the event is built without a message.
        executeActionRequest(orderActions.confirmReceipt(orderId)) {
            sendEvent(OrderPageEvent.RefreshAfterAction())
        }
    }

    fun requestBuyAgain(orderModel: OrderModel?) {
        val orderId = KUtils.emptyStringIfNull(orderModel?.ID)
        if (orderId.isBlank()) return
        // Read before the request, so the event carries this order's supplier. It is an empty
        // string when the model has none.
        val supplierId = KUtils.emptyStringIfNull(orderModel?.mainSupplierID)
        executeActionRequest(orderActions.buyAgain(orderId)) {
            sendEvent(OrderPageEvent.BuyAgainSuccess(supplierId))
        }
    }

    private fun requestRefresh(viewType: Int, orderState: String) {
        val currentState = uiState.value
        // A refresh called during any request is dropped, including one called from start.
        if (currentState.isRequesting) return
        // isRequesting is set before the request, so a load-more cannot start in the meantime.
        // isRecycle is derived here: view type 0 with order state "T" gives true, and view type 1
        // with "T" gives false.
        setState(
            currentState.copy(
                pageNo = 1,
                isRequesting = true,
                viewType = viewType,
                orderState = orderState,
                isRecycle = viewType == VIEW_TYPE_ORDER && orderState == RECYCLE_STATE,
            )
        )
        requestOrderList(
            pageNo = 1,
            isRefresh = true,
            viewType = viewType,
            orderState = orderState,
        )
    }

    private fun requestOrderList(
        pageNo: Int,
        isRefresh: Boolean,
        viewType: Int,
        orderState: String,
    ) {
        // Only VIEW_TYPE_ORDER uses the order endpoint. Every other view type, not just
        // VIEW_TYPE_WAIT_COMMENT, loads the comment list.
        if (viewType == VIEW_TYPE_ORDER) {
            requestOrderListPage(pageNo, isRefresh, viewType, orderState)
        } else {
            requestCommentOrderListPage(pageNo, isRefresh, viewType, orderState)
        }
    }

    private fun requestOrderListPage(
        pageNo: Int,
        isRefresh: Boolean,
        viewType: Int,
        orderState: String,
    ) {
        // Taken before the coroutine starts, so pageSize is fixed at the time of the call.
        val currentState = uiState.value
        executeNetworkRequest {
            val request = orderDataSource.orders(
                pageNo = pageNo,
                pageSize = currentState.pageSize,
                orderState = orderState,
            )
            // The HTTP call and the handling of its result run under mainDispatcher, so the state
            // writes below happen there.
            withContext(mainDispatcher) {
                when (val result = HttpRequest.getData(
                    url = request.url,
                    params = request.params,
                    parseErrorMessage = request.parseErrorMessage,
                    parseJson = request.parseJson ?: { responseJson ->
                        responseJson.optString("Result") as List<OrderModel>
                    },
                )) {
                    is RequestResult.Success -> {
                        // A null payload is merged as an empty page instead of being treated as a
                        // failure.
                        onOrderListRequestSuccess(
                            pageNo = pageNo,
                            isRefresh = isRefresh,
                            viewType = viewType,
                            orderState = orderState,
                            incoming = result.data ?: emptyList(),
                        )
                        updateStateFromRequest(result, false)
                    }

                    is RequestResult.Failure -> {
                        onOrderListRequestFailure(
                            isRefresh = isRefresh,
                            viewType = viewType,
                            orderState = orderState,
                        )
                        updateStateFromRequest(result, false)
                    }
                }
            }
        }
    }

    private fun requestCommentOrderListPage(
        pageNo: Int,
        isRefresh: Boolean,
        viewType: Int,
        orderState: String,
    ) {
        val currentState = uiState.value
        executeNetworkRequest {
            val request = orderDataSource.comments(
                pageIndex = pageNo,
                pageSize = currentState.pageSize,
                isEvaluated = viewType != VIEW_TYPE_WAIT_COMMENT,
            )
            withContext(mainDispatcher) {
                when (val result = HttpRequest.getData(
                    url = request.url,
                    params = request.params,
                    parseErrorMessage = request.parseErrorMessage,
                    parseJson = request.parseJson ?: { responseJson ->
                        responseJson.optString("Result") as OrderListResponse
                    },
                )) {
                    is RequestResult.Success -> {
                        onOrderListRequestSuccess(
                            pageNo = pageNo,
                            isRefresh = isRefresh,
                            viewType = viewType,
                            orderState = orderState,
                            incoming = result.data?.modelList ?: emptyList(),
                        )
                        updateStateFromRequest(result, false)
                    }

                    is RequestResult.Failure -> {
                        onOrderListRequestFailure(
                            isRefresh = isRefresh,
                            viewType = viewType,
                            orderState = orderState,
                        )
                        updateStateFromRequest(result, false)
                    }
                }
            }
        }
    }

    private fun onOrderListRequestSuccess(
        pageNo: Int,
        isRefresh: Boolean,
        viewType: Int,
        orderState: String,
        incoming: List<OrderModel>,
    ) {
        // Read again when the response arrives, so the merge starts from the list as it stands
        // then.
        val currentState = uiState.value
        val nextPage = paging.success(
            current = currentState.list,
            incoming = incoming,
            page = pageNo,
            pageSize = currentState.pageSize,
            isRefresh = isRefresh,
        )
        // viewType and orderState come from the request, so the state names the filters that
        // produced this list. hasLoaded becomes true on the first response.
        setState(
            currentState.copy(
                list = nextPage.list,
                pageNo = nextPage.page,
                hasMore = nextPage.hasMore,
                isRequesting = false,
                viewType = viewType,
                orderState = orderState,
                isRecycle = viewType == VIEW_TYPE_ORDER && orderState == RECYCLE_STATE,
                hasLoaded = true,
            )
        )
    }

    private fun onOrderListRequestFailure(
        isRefresh: Boolean,
        viewType: Int,
        orderState: String,
    ) {
        val currentState = uiState.value
        // The failed page number is not passed. The reducer gets the state's current page, which a
        // refresh has already set to 1 and a load-more has left at the last loaded page.
        val nextPage = paging.failure(
            current = currentState.list,
            page = currentState.pageNo,
            hasMore = currentState.hasMore,
            isRefresh = isRefresh,
            policy = PagingReducer.FailurePolicy.RESET_FIRST_PAGE,
        )
        // A failure also clears isRequesting and sets hasLoaded, so the page leaves its loading
        // state whether or not data arrived.
        setState(
            currentState.copy(
                list = nextPage.list,
                pageNo = nextPage.page,
                hasMore = nextPage.hasMore,
                isRequesting = false,
                viewType = viewType,
                orderState = orderState,
                isRecycle = viewType == VIEW_TYPE_ORDER && orderState == RECYCLE_STATE,
                hasLoaded = true,
            )
        )
    }

    /**
     * Used by every order action. The request comes from OrderActionService, and onSuccess
     * receives the response text, with null turned into an empty string.
     */
    private fun executeActionRequest(
        request: FormRequest<String>,
        onSuccess: (String) -> Unit,
    ) {
        val currentState = uiState.value
        // An action started during a list load or during another action returns without a request
        // or an event.
        if (currentState.isRequesting) return
        setState(currentState.copy(isRequesting = true))
        executeNetworkRequest {
            withContext(mainDispatcher) {
                when (val result = HttpRequest.getData(
                    url = request.url,
                    params = request.params,
                    parseErrorMessage = request.parseErrorMessage,
                    parseJson = request.parseJson ?: { responseJson ->
                        responseJson.optString("Result")
                    },
                )) {
                    is RequestResult.Success -> {
                        // isRequesting is cleared before onSuccess, so a refresh started in
                        // response to the event is not dropped by the guard in requestRefresh.
                        setState(uiState.value.copy(isRequesting = false))
                        onSuccess(KUtils.emptyStringIfNull(result.data))
                        updateStateFromRequest(result, false)
                    }

                    is RequestResult.Failure -> {
                        setState(uiState.value.copy(isRequesting = false))
                        // A blank error message sends no Toast event.
                        if (result.error.errorMessage.isNotBlank()) {
                            sendEvent(OrderPageEvent.Toast(result.error.errorMessage))
                        }
                        updateStateFromRequest(result, false)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Any value other than VIEW_TYPE_ORDER selects the comment list. VIEW_TYPE_WAIT_COMMENT
         * also requests it as not evaluated.
         */
        const val VIEW_TYPE_ORDER = 0
        const val VIEW_TYPE_WAIT_COMMENT = 1
        /**
         * Keys that start reads from its map. The view type value must parse as an Int, and the
         * order state is used as given.
         */
        const val KEY_VIEW_TYPE = "order_page_view_type"
        const val KEY_ORDER_STATE = "order_page_order_state"
        /**
         * Together with VIEW_TYPE_ORDER, this order state sets isRecycle.
         */
        private const val RECYCLE_STATE = "T"
    }
}
