/*
 * Runs the payment detail screen. start loads the order's pay list once and publishes the options
 * into UI state. A pay click then moves through an optional payer-info check and an optional gift
 * card charge to a GoPay request. Its result opens a web page, a WeChat check or a union payment
 * request. The order and pay IDs, the amount and the gift card flags are kept in private fields
 * that each server response overwrites, and the current pay ID is also saved to shared preferences
 * under PAY_MASTER_ID.
 */
package com.calrorix.liqws.vm

import android.content.IntentFilter
import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.PayDetailUnionPayment
import com.calrorix.liqws.model.PayModel
import com.calrorix.liqws.state.pay.detail.PayDetailEvent
import com.calrorix.liqws.state.pay.detail.PayDetailUiState
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.UtilsDate
import com.calrorix.liqws.vm.helper.PayDetailResponseParser
import kotlinx.coroutines.Job
import org.json.JSONObject
import java.util.Date

/**
 * Session data lives in private fields rather than in the UI state; publishState copies only the
 * subset the screen shows, so a field change is invisible until the next publishState.
 */
class PayDetailViewModel : BaseViewModel<PayDetailUiState, PayDetailEvent>() {
    /**
     * Holds the in-flight pay list request so a repeated start does not launch a second one; it is
     * cleared when that same job completes.
     */
    private var payListJob: Job? = null
    /**
     * Set only by handlePayListSuccess, even when the parsed model is null.
     */
    private var hasLoadedPayList = false

    private var orderId: String = ""
    private var payMasterId: String = ""
    /**
     * Starts as the value from the start map, then is replaced by the server ID after the pay list
     * loads and after a partial gift card payment; it is sent as OrderPayID to gift card and GoPay
     * requests.
     */
    private var orderPayId: String = ""
    private var payTypeId: String = ""
    /**
     * Remembered so the payer-info flow and the partial gift card flow can resume getPayResult
     * with the option the user picked.
     */
    private var currentPayId: String = ""
    /**
     * Overwritten by the pay list, a partial gift card result, requestWeChatPayInfo and
     * parseUnionPayment, so the amount sent depends on which response arrived last.
     */
    private var price: Double = 0.0
    private var lqGiftCardAmount: Double = 0.0
    private var remainingTime: Long = 0L
    private var showLqGiftCard = false
    private var useLqGiftCard = false
    /**
     * Once true, later getPayResult calls skip the gift card request and go straight to GoPay.
     */
    private var isLqGiftCardUsed = false
    private var orderDetails: List<PayModel> = emptyList()
    private var needPayerInfo = false
    private var name: String = ""
    private var idCard: String = ""

    override fun initUiState(): PayDetailUiState = PayDetailUiState()

    override fun getIntentFilters(): List<IntentFilter> = emptyList()

    override fun start(map: Map<String, String>) {
        orderId = KUtils.emptyStringIfNull(map[KEY_ORDER_ID])
        if (!hasLoadedPayList) orderPayId = KUtils.emptyStringIfNull(map[KEY_PAY_MASTER_ID])

        // The order ID is read again on every start, and the pay ID until the pay list has loaded,
        // but the pay list is requested only once. A failed request leaves hasLoadedPayList
        // false, so the next start retries it.
        if (hasLoadedPayList || payListJob?.isActive == true) return
        requestPayList()
    }

    fun onPayClicked(payOptions: List<PayModel>) {
        // The gift card row is excluded, and if several rows are checked the last one wins; for
        // options [gift card checked, A, B checked] B is chosen.
        val selectedOption = payOptions.lastOrNull { it.isChecked && !it.isLqGiftCard }
        if (selectedOption == null) {
            sendEvent(PayDetailEvent.ShowMessage(KUtils.getResString(R.string.hint_select_payment_method)))
            return
        }

        val payId = selectedOption.ID
        // A blank ID ends the click silently, with no message shown.
        if (KUtils.isNull(payId)) return

        currentPayId = payId
        needPayerInfo = selectedOption.needPayerInfo
        // The dialog result comes back through onPayerInfoConfirmed, which checks the details on
        // the server before paying.
        if (needPayerInfo) {
            sendEvent(PayDetailEvent.ShowPayerInfoDialog)
            return
        }

        getPayResult(orderPayId, payId)
    }

    /**
     * The name and ID card are kept for the GoPay, WeChat info and union pay requests, which add
     * them while needPayerInfo is true.
     */
    fun onPayerInfoConfirmed(name: String, idCard: String) {
        this.name = name
        this.idCard = idCard
        requestPayerInfo()
    }

    fun onBackClicked() {
        sendEvent(PayDetailEvent.ShowBackWarning)
    }

    fun onBackConfirmed() {
        sendEvent(PayDetailEvent.OpenOrderList(1))
    }

    fun onTimerFinished() {
        sendEvent(PayDetailEvent.OpenOrderList(1))
    }

    fun onWeChatUnavailable() {
        hideProgress()
        sendEvent(PayDetailEvent.ShowMessage(KUtils.getResString(R.string.label_first_wechat)))
    }

    /**
     * A parse failure is only logged and leaves payOrderId empty, so the stored payMasterId is
     * used as the pay order ID.
     */
    fun requestWeChatPayInfo(result: String) {
        var payOrderId = ""
        try {
            val jsonObject = JSONObject(result)
            price = jsonObject.optDouble("PayAmount")
            payOrderId = jsonObject.optString("PayOrderID")
        } catch (e: Exception) {
            KLog.eLog(e)
        }

        // For example, a result without PayOrderID sends payMasterId; a non-empty PayOrderID
        // replaces it and is also saved to preferences.
        val stageOrderId = KUtils.emptyStringIfNull(if (KUtils.isNull(payOrderId)) payMasterId else payOrderId)
        getSpUtils().setStringData("PAY_MASTER_ID", stageOrderId)

        val params = mutableMapOf(
            "PayOrderID" to stageOrderId,
            "PayAmount" to KUtils.emptyStringIfNull(price),
            "Type" to "O2O",
        )
        if (needPayerInfo) {
            params["Name"] = name
            params["IDCard"] = idCard
        }

        // No onStart is passed here, so no loading event is sent; hideProgress runs on both
        // outcomes.
        executeNetworkRequest({
            val url = "https://pay.store.example/api/Weixin/AppPayInfoGet"
            simpleRequest(
                url = url,
                params = params,
                parseJson = ::parseStringResult,
                onSuccess = { data ->
                    hideProgress()
                    if (data != null) {
                        // A null body hides progress and sends nothing else.
                        handleWeChatPayInfo(data)
                    }
                },
                onError = { error ->
                    hideProgress()
                    sendEvent(PayDetailEvent.ShowMessage(error.errorMessage))
                }
            )
        }, false)
    }

    private fun requestPayList() {
        val job = executeNetworkRequest({
            val url = MyApplication.myConfig.urlAPIFormat("api/order/PayListGet")
            val params = mutableMapOf(
                "OrderPayID" to KUtils.emptyStringIfNull(orderPayId),
                "OrderID" to KUtils.emptyStringIfNull(orderId),
                "PayNote" to "Android"
            )

            simpleRequest(
                url = url,
                params = params,
                parseJson = ::parsePayListResponse,
                onSuccess = { handlePayListSuccess(it) }
            )
        })
        payListJob = job
        // The identity check clears only this job's reference, so a completion cannot wipe the
        // reference of a newer request.
        job.invokeOnCompletion {
            if (payListJob === job) {
                payListJob = null
            }
        }
    }

    private fun handlePayListSuccess(payModel: PayModel?) {
        // Marked loaded before the null check, so an empty response is not retried on the next
        // start.
        hasLoadedPayList = true

        val payOptions = mutableListOf<PayModel>()
        if (payModel != null) {
            val payList = payModel.payTypeList
            if (payList.isNotEmpty()) {
                payOptions.addAll(payList)
            }
            // The first server option is pre-selected; a gift card row inserted below goes ahead
            // of it at index 0.
            if (payOptions.isNotEmpty()) {
                payOptions.forEach { option -> option.isChecked = false }
                payOptions.first().isChecked = true
            }

            payMasterId = payModel.ID
            orderPayId = payModel.ID
            price = payModel.payPrice
            getSpUtils().setStringData("PAY_MASTER_ID", payMasterId)
            remainingTime = payModel.remainingTime
            orderDetails = payModel.orderPayDetailList
            lqGiftCardAmount = payModel.LQGiftCardAmount
            // A balance of 12.5 shows the gift card row; a balance of 0 hides it.
            showLqGiftCard = 0 < lqGiftCardAmount
            if (showLqGiftCard) {
                // The gift card balance is shown as the first pay option
                payOptions.add(
                    0,
                    PayModel().apply {
                        isLqGiftCard = true
                        payName = KUtils.getResString(R.string.format_currency_symbol_4, lqGiftCardAmount)
                        payImageURL =
                            "https://images.store.example/O2O/Static/Page/Order/SaveOrder/JinKa.png"
                    }
                )
            }
        }

        publishState(payOptions)
        // With a null model price keeps its earlier value, initially 0.0, so 0 >= 0 holds and the
        // user is sent to the order list.
        if (0 >= price) {
            sendEvent(
                PayDetailEvent.ShowMessage(KUtils.getResString(R.string.message_pending_payment_amount_0))
            )
            sendEvent(PayDetailEvent.OpenOrderList(0))
        }
    }

    /**
     * On success the screen is told the payer info was accepted, and payment resumes with the
     * saved currentPayId.
     */
    private fun requestPayerInfo() {
        executeNetworkRequest({
            val url = MyApplication.myConfig.urlAPIFormat("api/Member/IDCardAndMemberNameCheck")
            val params = mutableMapOf("MemberName" to name, "IDCard" to idCard)

            simpleRequest(
                url = url,
                params = params,
                parseJson = ::parseStringResult,
                onStart = { showProgress() },
                onSuccess = {
                    hideProgress()
                    sendEvent(PayDetailEvent.PayInfoSubmitted)
                    getPayResult(orderPayId, currentPayId)
                },
                onError = { error ->
                    hideProgress()
                    sendEvent(PayDetailEvent.ShowMessage(error.errorMessage))
                }
            )
        }, false)
    }

    private fun getPayResult(orderPayId: String, payId: String) {
        if (showLqGiftCard) {
            // Read again from the UI state on each attempt, so unchecking the card row between
            // attempts takes effect.
            useLqGiftCard = uiState.value.payOptions.any { it.isChecked && it.isLqGiftCard }
        }

        val params = mutableMapOf("OrderPayID" to KUtils.emptyStringIfNull(orderPayId))

        // The gift card request carries only OrderPayID; PayID and payTypeId are left for the
        // follow-up GoPay call.
        if (showLqGiftCard && useLqGiftCard && !isLqGiftCardUsed) {
            requestLqGiftCard(params)
            return
        }

        // handleGoPaySuccess reads payTypeId to decide how to continue after GoPay.
        payTypeId = payId
        params["PayID"] = KUtils.emptyStringIfNull(payId)
        if (needPayerInfo) {
            params["Name"] = name
            params["IDCard"] = idCard
        }
        requestGoPay(params)
    }

    private fun requestLqGiftCard(params: MutableMap<String, String>) {
        executeNetworkRequest({
            val url = MyApplication.myConfig.urlAPIFormat("api/Order/OrderLQGiftCardPay")

            simpleRequest(
                url = url,
                params = params,
                parseJson = ::parseStringResult,
                onStart = {
                    showProgress()
                    isLqGiftCardUsed = false
                },
                onSuccess = {
                    hideProgress()
                    isLqGiftCardUsed = true
                    sendEvent(
                        PayDetailEvent.ShowMessage(KUtils.getResString(R.string.message_payment_success_2))
                    )
                    sendEvent(PayDetailEvent.OpenPayResult)
                },
                onError = { error ->
                    hideProgress()
                    if (!KUtils.isNull(error.temp)) {
                        // Only an error carrying temp can describe a partial payment; without temp
                        // the message is shown.
                        handleLqGiftCardFailure(error.temp.orEmpty(), error.errorMessage)
                    } else {
                        sendEvent(PayDetailEvent.ShowMessage(error.errorMessage))
                    }
                }
            )
        }, false)
    }

    /**
     * The gift card covered only part of the order. The server returns the order with the amount
     * still due, and payment continues with the selected method. Without that order, the
     * server's message is shown.
     */
    private fun handleLqGiftCardFailure(result: String, message: String) {
        val payModel = parseGiftCardModel(result)
        if (payModel == null) {
            sendEvent(PayDetailEvent.ShowMessage(message))
            return
        }

        // Setting this before calling getPayResult below makes that call go to GoPay instead of
        // charging the gift card again.
        isLqGiftCardUsed = true
        payMasterId = payModel.ID
        orderPayId = payModel.ID
        price = payModel.payPrice
        lqGiftCardAmount = payModel.LQGiftCardAmount
        // A remaining balance of 0 hides the card and removes its row below; a positive balance
        // relabels it.
        showLqGiftCard = 0 < lqGiftCardAmount
        getSpUtils().setStringData("PAY_MASTER_ID", payMasterId)
        remainingTime = payModel.remainingTime

        // A remaining price of 0 or less means the card covered the rest, so it is handled as a
        // finished payment.
        if (0 >= price) {
            sendEvent(PayDetailEvent.ShowMessage(KUtils.getResString(R.string.message_payment_success_2)))
            sendEvent(PayDetailEvent.OpenPayResult)
            return
        }

        // Row 0 is treated as the gift card row because handlePayListSuccess inserts it there.
        val updatedPayOptions = uiState.value.payOptions.toMutableList()
        if (showLqGiftCard) {
            updatedPayOptions.getOrNull(0)?.payName =
                KUtils.getResString(R.string.format_currency_symbol_4, lqGiftCardAmount)
        } else if (updatedPayOptions.isNotEmpty()) {
            updatedPayOptions.removeAt(0)
        }
        publishState(updatedPayOptions)
        // Continues with the originally picked option and the new orderPayId.
        getPayResult(orderPayId, currentPayId)
    }

    private fun requestGoPay(params: MutableMap<String, String>) {
        executeNetworkRequest({
            val url = MyApplication.myConfig.urlAPIFormat("api/order/GoPay")

            simpleRequest(
                url = url,
                params = params,
                parseJson = ::parseStringResult,
                onStart = { showProgress() },
                onSuccess = { data ->
                    if (data != null) {
                        handleGoPaySuccess(data)
                    }
                },
                onError = { error ->
                    hideProgress()
                    sendEvent(PayDetailEvent.ShowMessage(error.errorMessage))
                }
            )
        }, false)
    }

    private fun handleGoPaySuccess(result: String) {
        // Any result containing a URL scheme opens the web view, whatever the pay type.
        if (
            result.contains("http:") ||
            result.contains("https:")
        ) {
            hideProgress()
            sendEvent(PayDetailEvent.OpenWebViewPay(result))
            return
        }

        if ("1909090006" == payTypeId) {
            // No hideProgress here; onWeChatUnavailable hides the loading indicator if WeChat is
            // missing.
            sendEvent(PayDetailEvent.CheckWeChatApp(result))
            return
        }

        if ("1912300001" == payTypeId) {
            hideProgress()
            handleUnionPayment(result, false)
            return
        }

        if ("2505130001" == payTypeId) {
            hideProgress()
            handleUnionPayment(result, true)
        }
    }

    /**
     * needTn selects both the key name for the pay order ID and the endpoint in requestUnionPay.
     */
    private fun handleUnionPayment(result: String, needTn: Boolean) {
        // Besides parsing, this call overwrites price with the payment's amount when one is
        // present, before PayAmount is read below.
        val payment = parseUnionPayment(result)
        val payOrderId = KUtils.emptyStringIfNull(if (KUtils.isNull(payment.payOrderId)) payMasterId else payment.payOrderId)
        getSpUtils().setStringData("PAY_MASTER_ID", payOrderId)
        val payTime = KUtils.emptyStringIfNull(
            if (KUtils.isNull(payment.payTime)) UtilsDate.formatDate(Date(), "yyyyMMddHHmmss") else payment.payTime
        )
        val params = mutableMapOf(
            (if (needTn) "OrderPayID" else "PayOrderID") to payOrderId,
            "PayTime" to payTime,
            "PayAmount" to KUtils.emptyStringIfNull(price),
        )
        if (needPayerInfo) {
            params["Name"] = name
            params["IDCard"] = idCard
        }
        requestUnionPay(params, needTn)
    }

    private fun requestUnionPay(params: MutableMap<String, String>, needTn: Boolean) {
        executeNetworkRequest({
            val url = if (needTn) {
                "https://o2o.store.example/api/Order/YinLianAppPayInfoGet"
            } else {
                "https://pay.store.example/api/Union/AppPay"
            }

            simpleRequest(
                url = url,
                params = params,
                parseJson = { inner: JSONObject -> parseUnionPayResult(inner, needTn) },
                onSuccess = {
                    sendEvent(
                        if (it != null) PayDetailEvent.StartUnionPay(it)
                        else PayDetailEvent.ShowMessage(KUtils.getResString(R.string.message_get_payment_info_failure))
                    )
                },
                onError = { error ->
                    sendEvent(PayDetailEvent.ShowMessage(error.errorMessage))
                }
            )
        }, false)
    }

    private fun handleWeChatPayInfo(result: String) {
        try {
            val jsonObject = JSONObject(result)
            // The whole object is mapped to a PayModel; package is a Kotlin keyword, so that value
            // is copied by hand into package1.
            val data = FastjsonUtil.jsonToBean(KUtils.emptyStringIfNull(jsonObject), PayModel::class.java)
            if (data != null) {
                data.package1 = jsonObject.optString("package")
                sendEvent(
                    PayDetailEvent.StartWeChatPay(
                        data.appid,
                        data.partnerid,
                        data.prepayid,
                        data.package1,
                        data.noncestr,
                        data.timestamp,
                        data.sign
                    )
                )
            }
        } catch (e: Exception) {
            // Parse failures are only logged; the screen gets no message.
            KLog.eLog(e)
        }
    }

    private fun publishState(payOptions: List<PayModel>) {
        // copy is called with positional arguments, so they must stay in the order of
        // PayDetailUiState's leading properties.
        setState(
            uiState.value.copy(
                payOptions.toList(),
                orderDetails,
                price,
                remainingTime,
                lqGiftCardAmount,
                showLqGiftCard,
                true
            )
        )
    }

    private fun showProgress() {
        sendEvent(PayDetailEvent.ShowLoading)
    }

    private fun hideProgress() {
        sendEvent(PayDetailEvent.HideLoading)
    }

    internal fun parsePayListResponse(inner: JSONObject): PayModel? {
        return PayDetailResponseParser.parsePayListResponse(inner)
    }

    private fun parseGiftCardModel(result: String): PayModel? {
        return PayDetailResponseParser.parseGiftCardModel(result)
    }

    internal fun parseStringResult(inner: JSONObject): String {
        return PayDetailResponseParser.parseStringResult(inner)
    }

    private fun parseUnionPayResult(inner: JSONObject, needTn: Boolean): String? {
        return PayDetailResponseParser.parseUnionPayResult(inner, needTn)
    }

    private fun parseUnionPayment(result: String): PayDetailUnionPayment {
        val payment = PayDetailResponseParser.parseUnionPayment(result)
        // For example, a payAmount of 25.00 sets price to 25.0 as a side effect of parsing.
        payment.payAmount?.let { price = it.toDouble() }
        return payment
    }

    companion object {
        /**
         * These are the keys start reads; KEY_PAY_MASTER_ID fills orderPayId, not payMasterId.
         */
        const val KEY_ORDER_ID = "orderId"
        const val KEY_PAY_MASTER_ID = "OrderPayID"
    }
}
