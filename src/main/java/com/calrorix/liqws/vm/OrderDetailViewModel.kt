package com.calrorix.liqws.vm

import android.content.Intent
import android.content.IntentFilter

import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.OrderModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.net.model.FormRequest
import com.calrorix.liqws.state.order.detail.OrderDetailBottomActions
import com.calrorix.liqws.state.order.detail.OrderDetailEvent
import com.calrorix.liqws.state.order.detail.OrderDetailUiState
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.vm.helper.OrderActionService
import com.calrorix.liqws.vm.helper.OrderOtherPaymentsParser
import com.calrorix.liqws.vm.helper.OrderResponseErrorMessage

import kotlinx.coroutines.withContext

import org.json.JSONObject

class OrderDetailViewModel : BaseViewModel<OrderDetailUiState, OrderDetailEvent>() {

    private val orderActions = OrderActionService(OrderResponseErrorMessage::parse)

    private var orderId: String = ""
    private var deleteFlag: String = ""
    private var afterSale: Boolean = false
    private var isRequesting = false

    override fun initUiState(): OrderDetailUiState = OrderDetailUiState()

    override fun start(map: Map<String, String>) {
        orderId = map[KEY_ORDER_ID].orEmpty()
        deleteFlag = map[KEY_DELETE_FLAG].orEmpty()
        // Only a value that String.toBoolean accepts as "true" (case-insensitive) enables
        // after-sale. A missing key gives false.
        afterSale = map[KEY_AFTER_SALE]?.toBoolean() == true
        requestDetail()
    }

    /**
     * This is true once any detail has loaded, including an empty fallback model.
     */
    override fun hasRestorableDataAfterRecreate(): Boolean = uiState.value.detail != null

    override fun getIntentFilters(): List<IntentFilter> {
        return listOf(IntentFilter("login_success"))
    }

    override fun onBroadcastReceived(intent: Intent) {
        super.onBroadcastReceived(intent)
        if (intent.action != "login_success") return
        // Both the action and the extra must equal "login_success" before a refresh event is sent.
        if (intent.getStringExtra("login_success") != "login_success") {
            return
        }
        sendEvent(OrderDetailEvent.LoginRefresh)
    }

    fun refresh() {
        requestDetail()
    }

    fun deleteOrder() {
        executeAction(orderActions.cancel(KUtils.emptyStringIfNull(orderId))) {
            retainResult(OrderDetailEvent.DeleteOrderSuccess)
        }
    }

    fun confirmReceive() {
        executeAction(orderActions.confirmReceipt(KUtils.emptyStringIfNull(orderId)))
    }

    fun buyAgain() {
        executeAction(orderActions.buyAgain(orderId)) {
            retainResult(OrderDetailEvent.BuyAgainSuccess)
        }
    }

    internal fun retainResult(result: OrderDetailEvent) {
        // Results are appended in arrival order, and repeats are kept. For example, two failures
        // queue two ActionFailure entries.
        setState(uiState.value.copy(pendingResults = uiState.value.pendingResults + result))
    }

    fun consumePendingResult(result: OrderDetailEvent) {
        val pendingResults = uiState.value.pendingResults
        // Only the head of the queue is removed, and only when it equals the result given. A
        // mismatched or out-of-order consume leaves the list unchanged, so results are handled
        // first-in, first-out.
        if (pendingResults.firstOrNull() == result) {
            setState(uiState.value.copy(pendingResults = pendingResults.drop(1)))
        }
    }

    private fun requestDetail() {
        // A second detail request or order action started while one is in flight is dropped, not
        // queued, because this flag is shared by requestDetail and executeAction.
        if (isRequesting) return
        isRequesting = true
        executeNetworkRequest {
            val url = MyApplication.myConfig.urlAPIFormat("api/Order/OrderDetailListGetFromOrderID")
            val params = mutableMapOf("OrderId" to KUtils.emptyStringIfNull(orderId))

            withContext(mainDispatcher) {
                val result = HttpRequest.getData(
                    url,
                    params,
                    parseErrorMessage = OrderResponseErrorMessage::parse,
                    parseJson = ::parseOrderDetail,
                )
                when (result) {
                    is RequestResult.Failure -> {
                        // The flag is cleared in both branches before any state update, so a
                        // failure cannot block later refreshes or actions.
                        isRequesting = false
                        setState(uiState.value.copy(isRequesting = false))
                        // For the two auto re-login codes no ActionFailure is queued; only the
                        // loading indicator is cleared.
                        if (!isAutoLoginRetryHandledError(result.error.errorCode)) {
                            retainResult(OrderDetailEvent.ActionFailure(KUtils.emptyStringIfNull(result.error.errorMessage)))
                        }
                    }

                    is RequestResult.Success -> {
                        val detail = result.data ?: OrderModel()
                        isRequesting = false
                        val order = detail.orderMasterList?.firstOrNull()
                        setState(
                            uiState.value.copy(
                                detail = detail,
                                detailVersion = uiState.value.detailVersion + 1,
                                otherPayments = OrderOtherPaymentsParser.parse(order?.mOhterPayList),
                                bottomActions = order?.let {
                                    // With no master order, the bottom actions fall back to the
                                    // defaults.
                                    OrderDetailBottomActions.fromOrder(it, deleteFlag, afterSale)
                                } ?: OrderDetailBottomActions(),
                                isRequesting = false,
                            )
                        )
                    }
                }
                updateStateFromRequest(result, false)
                result
            }
        }
    }

    private fun executeAction(request: FormRequest<String>, onSuccess: () -> Unit = {}) {
        if (isRequesting) return
        isRequesting = true
        executeNetworkRequest {
            val url = request.url
            val params = request.params
            val parseJson = request.parseJson
            val parseErrorMessage = request.parseErrorMessage

            withContext(mainDispatcher) {
                val result = HttpRequest.getData(
                    url,
                    params,
                    parseErrorMessage = parseErrorMessage,
                    parseJson = parseJson ?: { json: JSONObject -> json.optString("Result") },
                )
                when (result) {
                    is RequestResult.Failure -> {
                        isRequesting = false
                        setState(uiState.value.copy(isRequesting = false))
                        retainResult(OrderDetailEvent.ActionFailure(result.error.errorMessage))
                    }

                    is RequestResult.Success -> {
                        isRequesting = false
                        setState(uiState.value.copy(isRequesting = false))
                        onSuccess()
                    }
                }
                updateStateFromRequest(result, false)
                result
            }
        }
    }

    /**
     * This never throws. If mapping fails, the error is logged and the caller gets either the
     * partly prepared model or an empty OrderModel.
     */
    private fun parseOrderDetail(jsonObject: JSONObject): OrderModel {
        var orderDetail: OrderModel? = null
        try {
            orderDetail = FastjsonUtil.jsonToBean(
                jsonObject.optString("Result"),
                OrderModel::class.java
            ) ?: OrderModel()
            prepareOrderDetail(orderDetail)
        } catch (e: Exception) {
            KLog.eLog(e)
        }
        return orderDetail ?: OrderModel()
    }

    internal fun prepareOrderDetail(orderDetail: OrderModel) {
        bindOrderMasterList(orderDetail)
        bindSummary(orderDetail)
    }

    private fun bindOrderMasterList(orderDetail: OrderModel) {
        val orderMasters = orderDetail.orderMasterList.orEmpty()
        val orderProducts = orderDetail.ORDetailList
        // The lowercase field wins when it is set. The chosen value is written to both spellings
        // on the root and on every master, so readers of either field agree.
        val remainingTime = resolveRemainingTime(orderDetail).also {
            orderDetail.remainingtime = it
            orderDetail.remainingTime = it
        }
        syncOtherPayList(orderDetail)

        for (master in orderMasters) {
            try {
                if (orderProducts != null) {
                    // Every master gets the same product list instance. A null list leaves each
                    // master's own list untouched.
                    master.productList = orderProducts
                }
                master.remainingtime = remainingTime
                master.remainingTime = remainingTime
                syncOtherPayList(master)
            } catch (e: Exception) {
                KLog.eLog(e)
                // If binding a master throws, that master gets an empty product list but still
                // receives the remaining time.
                master.productList = java.util.ArrayList()
                master.remainingtime = remainingTime
                master.remainingTime = remainingTime
            }
        }
    }

    private fun resolveRemainingTime(orderModel: OrderModel): String {
        val lowerCase = KUtils.emptyStringIfNull(orderModel.remainingtime)
        return if (KUtils.isNull(lowerCase)) {
            KUtils.emptyStringIfNull(orderModel.remainingTime)
        } else {
            lowerCase
        }
    }

    // Fills whichever of the two other-payment list fields is empty from the other one.
    private fun syncOtherPayList(orderModel: OrderModel) {
        val primaryOtherPayList = KUtils.emptyStringIfNull(orderModel.mOhterPayList)
        val legacyOtherPayList = KUtils.emptyStringIfNull(orderModel.ohterPayList)
        if (KUtils.isNull(primaryOtherPayList) && !KUtils.isNull(legacyOtherPayList)) {
            orderModel.mOhterPayList = legacyOtherPayList
        }
        if (KUtils.isNull(legacyOtherPayList) && !KUtils.isNull(primaryOtherPayList)) {
            orderModel.ohterPayList = primaryOtherPayList
        }
    }

    private fun bindSummary(orderDetail: OrderModel) {
        // goodsCount is the sum of qty across products. payTotal is the sum of accountMoney across
        // masters, floored at zero. For example, masters of 12.5 and -20 give -7.5, which is
        // stored as 0.
        orderDetail.goodsCount = orderDetail.ORDetailList.orEmpty().fold(0f) { total, product -> total + product.qty }
        orderDetail.payTotal = orderDetail.orderMasterList.orEmpty()
            .fold(0f) { total, master -> total + master.accountMoney }
            .coerceAtLeast(0f)
    }

    // Error codes that the automatic re-login flow handles on its own.
    private fun isAutoLoginRetryHandledError(errorCode: String?): Boolean {
        return errorCode == KUtils.emptyStringIfNull(-999) ||
            errorCode == KUtils.emptyStringIfNull(-9)
    }

    companion object {
        const val KEY_ORDER_ID = "order_detail_order_id"
        const val KEY_DELETE_FLAG = "order_detail_delete_flag"
        const val KEY_AFTER_SALE = "order_detail_after_sale"
        const val KEY_END_TIME = "order_detail_end_time"
        const val KEY_BACK_PRODUCT_STATE = "order_detail_back_product_state"
    }
}
