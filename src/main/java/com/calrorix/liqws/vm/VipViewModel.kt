/*
 * Backs the member card screen by showing a masked member name read from preferences and loading
 * card number, points and QR code number from the member card API into VipUiState. A fetch starts
 * from start, from a login-success broadcast or from a direct call to requestVipInfo. The isBusy
 * flag blocks overlapping fetches. The token counter lets invalidateVipInfoRequest discard a
 * response that is still in flight.
 */
package com.calrorix.liqws.vm

import android.content.Intent
import android.content.IntentFilter

import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.UserModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.net.model.ErrorModel
import com.calrorix.liqws.state.vip.VipEvent
import com.calrorix.liqws.state.vip.VipUiState
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KUtils

import kotlinx.coroutines.withContext

class VipViewModel : BaseViewModel<VipUiState, Any>() {
    /**
     * Raised by every new request and by invalidateVipInfoRequest. Example: a request takes token
     * 1, invalidation raises this to 2, and the token-1 callbacks then do nothing.
     */
    private var activeRequestToken = 0L
    /**
     * Set by startNewRequest and cleared only for the current token or by invalidation;
     * requestVipInfo returns early while it is true.
     */
    private var isBusy = false

    override fun initUiState(): VipUiState {
        return VipUiState(
            displayName = buildDisplayName()
        )
    }

    override fun start(map: Map<String, String>) {
        syncDisplayName()
        // After a successful load, hasLoaded is true and later starts only refresh the name; after
        // an error, it is false and the next start fetches again.
        if (!uiState.value.hasLoaded && !isBusy) {
            requestVipInfo()
        }
    }

    override fun getIntentFilters(): List<IntentFilter> {
        return super.getIntentFilters() + IntentFilter("login_success")
    }

    override fun onBroadcastReceived(intent: Intent) {
        super.onBroadcastReceived(intent)
        when (intent.action) {
            "login_success" -> {
                // Only an extra whose value equals the action string triggers a fetch, and that
                // fetch is skipped if one is already busy.
                if (intent.getStringExtra("login_success") == "login_success") {
                    requestVipInfo()
                }
            }
        }
    }

    fun syncDisplayName() {
        val displayName = buildDisplayName()
        if (displayName != uiState.value.displayName) {
            setState(uiState.value.copy(displayName = displayName))
        }
    }

    fun requestVipInfo() {
        if (isBusy) {
            return
        }
        // Responses that arrive for an outdated token are ignored.
        val requestToken = startNewRequest()
        // Both callbacks recheck the captured token before touching isBusy or state, so a stale
        // response changes nothing.
        executeNetworkRequest {
            try {
                val url = MyApplication.myConfig.urlAPIFormat("api/member/MemberCardInfo")
                val onSuccess: (UserModel?) -> Unit = { result ->
                    if (isCurrentRequest(requestToken)) {
                        finishRequest(requestToken)
                        // A null parse result becomes an empty UserModel, so the card fields take
                        // that model's defaults instead of keeping old values.
                        val vipInfo = result ?: UserModel()
                        setState(
                            uiState.value.copy(
                                displayName = buildDisplayName(),
                                cardNo = vipInfo.cardNo,
                                score = KUtils.formatIntegerIfZeroDecimal(
                                    vipInfo.memberPoint
                                ),
                                qrCodeNo = vipInfo.QRCodeNo,
                                hasLoaded = true,
                                showRefresh = true
                            )
                        )
                    }
                }
                val onError: (ErrorModel) -> Unit = { errorModel ->
                    if (isCurrentRequest(requestToken)) {
                        finishRequest(requestToken)
                        setState(
                            uiState.value.copy(
                                displayName = buildDisplayName(),
                                hasLoaded = false
                            )
                        )
                        // The message is shown only when the error code differs from what
                        // KUtils.emptyStringIfNull gives for -999 and the message is not blank.
                        val shouldLogout =
                            errorModel.errorCode == KUtils.emptyStringIfNull(-999)
                        if (!shouldLogout && errorModel.errorMessage.isNotBlank()) {
                            sendEvent(VipEvent.ShowMessage(errorModel.errorMessage))
                        }
                    }
                }
                // The callbacks are called inside this mainDispatcher block after getData returns.
                withContext(mainDispatcher) {
                    val result = HttpRequest.getData(
                        url = url,
                        params = linkedMapOf(),
                        parseErrorMessage = null,
                        parseJson = { json ->
                            FastjsonUtil.jsonToBean(
                                json.optString("Result"),
                                UserModel::class.java
                            )
                        }
                    )
                    when (result) {
                        is RequestResult.Success -> {
                            onSuccess(result.data)
                            updateStateFromRequest(result, false)
                        }
                        is RequestResult.Failure -> {
                            onError(result.error)
                            updateStateFromRequest(result, false)
                        }
                    }
                    result
                }
            } catch (e: Exception) {
                // Clears isBusy for this token before rethrowing, so a thrown request does not
                // block later calls.
                finishRequest(requestToken)
                throw e
            }
        }
    }

    /**
     * Moves the token past any in-flight request and clears isBusy, so a new request can start at
     * once.
     */
    fun invalidateVipInfoRequest() {
        activeRequestToken++
        isBusy = false
    }

    fun onBindingClicked() {
        sendEvent(VipEvent.NavigateToBindingCard)
    }

    fun onScorePromptClicked() {
        sendEvent(VipEvent.NavigateToScoreRemark)
    }

    fun notifyOrderRefreshOnClose(): Boolean {
        return KUtils.sendBroadcast(
            Intent("car_num_change").putExtra(
                "car_num_change",
                "confirm_order_success"
            )
        )
    }

    /**
     * Prefers MemberRealName and falls back to login_name when KUtils.isNull rejects it. An
     * 11-character numeric name keeps three characters at each end, e.g. 12345678901 becomes
     * 123*****901; other names pass through unchanged.
     */
    private fun buildDisplayName(): String {
        var name = spUtils.getStringData("MemberRealName")
        if (KUtils.isNull(name)) {
            name = spUtils.getStringData("login_name")
        }
        if (!KUtils.isNull(name) && KUtils.isNumeric(name) && name.length == 11) {
            val head = name.substring(0, 3)
            val tail = name.substring(8, 11)
            name = "$head*****$tail"
        }
        return name
    }

    private fun startNewRequest(): Long {
        isBusy = true
        activeRequestToken++
        return activeRequestToken
    }

    private fun finishRequest(requestToken: Long) {
        // A stale token leaves isBusy alone because a newer request may still be running.
        if (isCurrentRequest(requestToken)) {
            isBusy = false
        }
    }

    private fun isCurrentRequest(requestToken: Long): Boolean {
        return requestToken == activeRequestToken
    }

    override fun hasRestorableDataAfterRecreate(): Boolean {
        return uiState.value.hasLoaded
    }
}
