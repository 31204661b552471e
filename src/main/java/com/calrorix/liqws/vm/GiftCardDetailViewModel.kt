/*
 * Loads a gift card or gift token passed in as JSON, fetches its QR code and keeps fetching a new
 * one as each code expires. start parses the arguments into the UI state and calls requestCode.
 * requestCode picks the endpoint from the model's type and sends the request; parseCodeJson turns
 * the response into a model. On success, the new code goes into the state and scheduleRefresh sets
 * a timer that calls requestCode again. refreshJob is the one timer this class tracks, and it is
 * cancelled when the view model is cleared.
 */
package com.calrorix.liqws.vm

import android.content.Intent
import android.content.IntentFilter

import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.GiftCardModel
import com.calrorix.liqws.state.giftcard.GiftCardDetailEvent
import com.calrorix.liqws.state.giftcard.GiftCardDetailUiState
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

import org.json.JSONObject

class GiftCardDetailViewModel : BaseViewModel<GiftCardDetailUiState, GiftCardDetailEvent>() {

    companion object {
        const val KEY_TYPE = "type"
        const val KEY_MODEL = "model"
    }

    /**
     * Holds the pending refresh timer; scheduleRefresh cancels it before starting a new one, so
     * only one timer is tracked here.
     */
    private var refreshJob: Job? = null

    override fun getIntentFilters(): List<IntentFilter> =
        listOf(IntentFilter("login_success"))

    override fun initUiState(): GiftCardDetailUiState = GiftCardDetailUiState()

    override fun onBroadcastReceived(intent: Intent) {
        when (intent.action) {
            "login_success" -> {
                sendEvent(GiftCardDetailEvent.LoginRefresh)
            }

            else -> super.onBroadcastReceived(intent)
        }
    }

    override fun start(map: Map<String, String>) {
        val model = FastjsonUtil.jsonToBean(map[KEY_MODEL], GiftCardModel::class.java)
        // A missing or non-numeric type becomes 0, e.g. "abc" gives null from toIntOrNull and then
        // 0. Only the state keeps this value; requestCode branches on model.type instead.
        val type = KUtils.orZero(map[KEY_TYPE]?.toIntOrNull())
        setState(
            uiState.value.copy(
                model = model,
                type = type,
                hasLoaded = model != null
            )
        )
        // When the model could not be parsed, requestCode returns at once and hasLoaded stays
        // false.
        requestCode()
    }

    fun requestCode() {
        val model = uiState.value.model ?: return
        // Drops overlapping calls, such as a timer firing while another request is in flight; both
        // callbacks reset the flag.
        if (uiState.value.isRequesting) return
        setState(uiState.value.copy(isRequesting = true))
        // Type 1 is a gift token, everything else a gift card
        val isCouponType = model.type == 1
        val params = mutableMapOf("SourceType" to "2")
        // The ID goes under a key that matches the endpoint; a null ID is sent as an empty string.
        params[if (isCouponType) "GiftTokenID" else "GiftCardID"] = KUtils.emptyStringIfNull(model.ID)
        executeNetworkRequest({
            val api = if (isCouponType) {
                "api/member/MemberGiftTokenQRCodeGet"
            } else {
                "api/Member/MemberGiftCardQRCodeGet"
            }
            val urlAPI = MyApplication.getMyConfig().urlAPIFormat(api)
            simpleRequest<GiftCardModel>(
                url = urlAPI,
                params = params,
                showError = false,
                onSuccess = { response ->
                    val updatedModel = model.copy(
                        QRCode = KUtils.emptyStringIfNull(response?.QRCode),
                        expirySecond = KUtils.orZero(response?.expirySecond)
                    ).apply { endTime = model.endTime }
                    setState(
                        uiState.value.copy(
                            model = updatedModel,
                            isRequesting = false,
                            hasLoaded = true
                        )
                    )
                    scheduleRefresh(updatedModel.expirySecond)
                },
                onError = { error ->
                    if (error.errorMessage.isNotBlank()) {
                        // No refresh is scheduled on this path, so after an error the refresh loop
                        // stops until requestCode is called again.
                        sendEvent(GiftCardDetailEvent.Toast(error.errorMessage))
                    }
                    setState(
                        uiState.value.copy(
                            model = model.copy(QRCode = "").apply { endTime = model.endTime },
                            isRequesting = false,
                            hasLoaded = true
                        )
                    )
                },
                parseJson = { jsonObject ->
                    parseCodeJson(jsonObject, isCouponType)
                }
            )
        })
    }

    private fun parseCodeJson(data: JSONObject, isCouponType: Boolean): GiftCardModel {
        return try {
            // Result holds nested JSON as a string. If it is absent, optString returns "",
            // JSONObject("") throws, and the catch below returns an empty model.
            val result = JSONObject(data.optString("Result"))
            val key = if (isCouponType) {
                "MemberGiftTokenQRCode"
            } else {
                "MemberGiftCardQRCode"
            }
            (FastjsonUtil.jsonToBean(result.optString(key), GiftCardModel::class.java) ?: GiftCardModel()).apply {
                // The expiry is read from the Result object, not from the inner QR code object; if
                // it is absent it is 0, which scheduleRefresh treats as one minute.
                expirySecond = result.optInt("ExpirySecond")
            }
        } catch (e: Exception) {
            KLog.eLog(e)
            GiftCardModel()
        }
    }

    // Requests a new code once the current one expires, or after a minute without an expiry
    private fun scheduleRefresh(expirySecond: Int) {
        refreshJob?.cancel()
        // For example, 300 seconds gives 300000 ms, while 0 or a negative value gives 60000 ms.
        val delayTime = if (expirySecond > 0) expirySecond * 1000L else 60_000L
        refreshJob = safeLaunch {
            delay(delayTime.toDuration(DurationUnit.MILLISECONDS))
            // On success, requestCode schedules the next timer, which keeps the loop going.
            requestCode()
        }
    }

    override fun onViewModelCleared() {
        refreshJob?.cancel()
        refreshJob = null
    }
}
