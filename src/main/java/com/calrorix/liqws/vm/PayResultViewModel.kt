package com.calrorix.liqws.vm

import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.base.mvvm.LoadingEvent
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.state.pay.result.PayResultEvent
import com.calrorix.liqws.state.pay.result.PayResultUiState
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.vm.helper.PayShareThumbnailLoader
import com.calrorix.liqws.vm.helper.ServicePageDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import kotlin.time.Duration.Companion.milliseconds

class PayResultViewModel(
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseViewModel<PayResultUiState, Any>() {
    private val thumbnailLoader = PayShareThumbnailLoader(ioDispatcher)
    private val servicePageDataSource = ServicePageDataSource(false)

    override fun initUiState() = PayResultUiState()

    override fun start(map: Map<String, String>) {
        val title = KUtils.emptyStringIfNull(map[KEY_TITLE])
        // Without a title, the state is left as is and isSuccessIcon keeps its previous value.
        if (title.isNotBlank()) {
            setState(
                uiState.value.copy(
                    titleText = title,
                    resultText = KUtils.emptyStringIfNull(map[KEY_CONTENT]),
                    isSuccessIcon = true
                )
            )
        }
        requestShareData()
    }

    fun prepareWxPayPage() {
        setState(
            uiState.value.copy(
                titleText = KUtils.getResString(R.string.label_payment_result),
                resultText = KUtils.getResString(R.string.message_order_payment_success),
                isSuccessIcon = true
            )
        )
    }

    fun handleWxPayResult(errCode: Int, errStr: String) {
        safeLaunch {
            // Suspends once before reading uiState, so work already queued on the dispatcher runs
            // first.
            yield()
            if (errCode == 0) {
                setState(
                    uiState.value.copy(
                        resultText = KUtils.getResString(R.string.message_payment_success),
                        isSuccessIcon = true
                    )
                )
                requestShareData()
            } else {
                KLog.eLog(errStr)
                setState(
                    uiState.value.copy(
                        resultText = KUtils.getResString(R.string.message_payment_failure),
                        isSuccessIcon = false
                    )
                )
                // The order list opens on the pending-payment tab before the page finishes.
                sendEvent(PayResultEvent.OpenOrderList(PENDING_PAYMENT_TAB))
                sendEvent(PayResultEvent.Finish)
            }
        }
    }

    fun onWxBackClicked() {
        // Success is detected by comparing resultText with the string handleWxPayResult sets when
        // errCode is 0. Other texts, such as the one from prepareWxPayPage, only finish the page.
        if (uiState.value.resultText == KUtils.getResString(R.string.message_payment_success)) {
            sendEvent(PayResultEvent.OpenOrderList(ALL_ORDER_TAB))
        }
        sendEvent(PayResultEvent.Finish)
    }

    fun onWxOrderClicked() {
        sendEvent(PayResultEvent.OpenOrderList(ALL_ORDER_TAB))
        sendEvent(PayResultEvent.Finish)
    }

    fun onWxImageActionFinished() {
        onWxBackClicked()
        safeLaunch {
            // onWxBackClicked has already sent Finish; a second one follows 500 ms later.
            delay(500.milliseconds)
            sendEvent(PayResultEvent.Finish)
        }
    }

    fun shareToWx(shareType: Int) {
        safeLaunch {
            sendEvent(LoadingEvent.ShowLoadingEvent)
            val thumbnail = thumbnailLoader.load(uiState.value.shareLogoUrl)
            sendEvent(LoadingEvent.HideLoadingEvent)

            // State is read again after the thumbnail load, since the share fields may have
            // changed while it was suspended.
            val state = uiState.value
            sendEvent(
                PayResultEvent.ShareContent(
                    title = state.shareTitle.ifBlank { KUtils.getResString(R.string.app_name) },
                    subTitle = state.shareSubTitle,
                    thumb = thumbnail,
                    url = "https://o2o.store.example/view/Order/GiftTokenGiveOutFormOrder.html?" +
                        "OrderPayID=${state.orderMasterId}&GiftTokenGiveOutID=${state.giftId}&Key=${state.shareKey}",
                    shareType = shareType
                )
            )
        }
    }

    private fun requestShareData() {
        val currentState = uiState.value
        // Either flag blocks a second request, so calls from start and handleWxPayResult fetch
        // share data at most once per ViewModel. Setting isShareLoading before launching makes a
        // repeat call return at once.
        if (currentState.isShareLoading || currentState.hasRequestedShareData) {
            return
        }
        setState(currentState.copy(isShareLoading = true))
        safeLaunch {
            val response = withContext(ioDispatcher) {
                servicePageDataSource.load("https://o2o.store.example/pagejs/1908050005.js")
            }
            val images = response?.list ?: emptyList()
            // A null or empty response still marks the data as requested, so it is never retried.
            if (response == null || images.isEmpty()) {
                setState(
                    uiState.value.copy(
                        isShareLoading = false,
                        hasRequestedShareData = true
                    )
                )
                return@safeLaunch
            }

            val orderMasterId = spUtils.getStringData("PAY_MASTER_ID")
            // The gift id is the title of the first image data under the second list entry. With
            // fewer than two entries it is empty, and the share key request then omits
            // GiftTokenGiveOutMasterID.
            val shareImageUrl = KUtils.emptyStringIfNull(images.getOrNull(1)?.listImageData?.firstOrNull()?.title)
            val payShareModel = response.payShareModel
            setState(
                uiState.value.copy(
                    isShareLoading = false,
                    hasRequestedShareData = true,
                    shareItems = images,
                    shareTitle = KUtils.emptyStringIfNull(payShareModel?.title),
                    shareSubTitle = KUtils.emptyStringIfNull(payShareModel?.linkURL),
                    shareLogoUrl = KUtils.emptyStringIfNull(payShareModel?.backgroundImageURL),
                    orderMasterId = orderMasterId,
                    giftId = shareImageUrl
                )
            )
            requestShareKey(orderMasterId, shareImageUrl)
        }
    }

    private fun requestShareKey(orderId: String, giftMasterId: String) {
        val paramsShareKey = mutableMapOf<String, String?>(
            "OrderPayID" to orderId
        )
        // The master id is sent only when it is non-blank.
        if (giftMasterId.isNotBlank()) {
            paramsShareKey["GiftTokenGiveOutMasterID"] = giftMasterId
        }

        executeNetworkRequest(
            request = {
                withContext(mainDispatcher) {
                    val result = HttpRequest.getData(
                        url = MyApplication.myConfig.urlAPIFormat("api/Order/PayShareKeyGet"),
                        params = paramsShareKey,
                        parseErrorMessage = null,
                        parseJson = { it.optString("Result") }
                    )
                    // shareKey changes only on success. On failure it keeps its previous value,
                    // empty by default, and the share URL carries an empty Key.
                    if (result is RequestResult.Success) {
                        setState(
                            uiState.value.copy(shareKey = KUtils.emptyStringIfNull(result.data))
                        )
                    }
                    updateStateFromRequest(result, false)
                }
            },
            showLoading = false
        )
    }

    companion object {
        const val KEY_TITLE = "title"
        const val KEY_CONTENT = "content"
        private const val ALL_ORDER_TAB = 0
        private const val PENDING_PAYMENT_TAB = 1
    }
}
