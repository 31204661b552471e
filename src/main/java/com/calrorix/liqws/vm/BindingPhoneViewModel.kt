/*
 * Drives a phone-rebinding screen: it requests an SMS code for a mobile number, then submits the
 * new number with that code, and reports each outcome as a one-shot event. A successful code
 * request emits CodeSent and starts a 60-second countdown that is exposed through
 * uiState.countdownSeconds. One coroutine job runs the countdown. persistCountdown saves its value
 * and stops it, and restoreCountdown restarts it from storage, so the screen pairs these calls as
 * it leaves and returns.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.net.model.ErrorModel
import com.calrorix.liqws.state.profile.BindingPhoneEvent
import com.calrorix.liqws.state.profile.BindingPhoneUiState
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.VerificationCountdownRules
import com.calrorix.liqws.utils.VerificationCountdownStorage
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

class BindingPhoneViewModel : BaseViewModel<BindingPhoneUiState, Any>() {

    private var countdownJob: Job? = null
    /**
     * Lazy, so the storage is registered with spUtils only when a countdown method first touches
     * it.
     */
    private val countdownStorage by lazy { VerificationCountdownStorage.register(spUtils) }

    override fun initUiState(): BindingPhoneUiState = BindingPhoneUiState()

    fun requestMessageCode(mobile: String, imgVerifyCode: String) {
        executeNetworkRequest {
            val url = MyApplication.myConfig.urlAPIFormat("api/member/SendMobileValidateCode")
            val params = mutableMapOf(
                "ImgVerifyCode" to imgVerifyCode,
                "Mobile" to mobile,
            )
            simpleRequest<String>(
                url = url,
                params = params,
                showError = false,
                onSuccess = {
                    finishLoading()
                    recordVerificationCodeSend()
                    sendEvent(BindingPhoneEvent.CodeSent)
                    startCountdown()
                },
                onError = {
                    finishLoading()
                    sendEvent(BindingPhoneEvent.ShowMessage(messageForCodeError(it)))
                },
            )
        }
    }

    fun bindPhone(newMobile: String, mobileVerifyCode: String) {
        executeNetworkRequest {
            val url = MyApplication.myConfig.urlAPIFormat("api/member/MemberChangeMoblie")
            val params = mutableMapOf(
                "MobileVerifyCode" to mobileVerifyCode,
                "NewMobile" to newMobile,
            )
            simpleRequest<String>(
                url = url,
                params = params,
                showError = false,
                onSuccess = {
                    finishLoading()
                    // 新手机号存入各页读取的 phone；以原手机号登录时，登录名一并换成新手机号
                    if (spUtils.getStringData("login_name") == spUtils.getLong("phone").toString()) spUtils.setStringData("login_name", newMobile)
                    spUtils.setLong("phone", newMobile.toLongOrNull())
                    sendEvent(BindingPhoneEvent.BindSuccess)
                },
                onError = {
                    finishLoading()
                    sendEvent(BindingPhoneEvent.ShowMessage(it.errorMessage))
                },
            )
        }
    }

    fun restoreCountdown() {
        val restoredMillis = countdownStorage.restoreMillis()
        // A stored value of zero or less means no countdown is pending, so the display is reset
        // instead of starting a loop that would not tick.
        if (restoredMillis <= 0L) {
            setCountdown(0L)
            return
        }
        startCountdown(restoredMillis)
    }

    fun persistCountdown() {
        // Saves the seconds currently shown, not milliseconds, then cancels the job without
        // clearing storage, so restoreCountdown can read the value back.
        countdownStorage.persist(uiState.value.countdownSeconds)
        countdownJob?.cancel()
        countdownJob = null
    }

    private fun startCountdown(initialMillis: Long = 60_000L) {
        // Cancelling first keeps a repeated code request from leaving two loops writing
        // countdownSeconds.
        countdownJob?.cancel()
        countdownJob = safeLaunch {
            var remainingMillis = initialMillis
            // Each pass shows tickSeconds of the remaining time and then subtracts one second. For
            // example, 2_500 ticks at 2_500, 1_500 and 500, and stops at -500.
            while (remainingMillis > 0L) {
                setCountdown(VerificationCountdownRules.tickSeconds(remainingMillis))
                delay(1000.milliseconds)
                remainingMillis -= 1000L
            }
            // Storage is cleared only when the countdown runs out; a cancelled job leaves the
            // persisted value in place.
            clearStoredCountdown()
            setCountdown(0L)
        }
    }

    private fun setCountdown(seconds: Long) {
        // Clamped so a negative input never reaches the UI.
        setState(uiState.value.copy(countdownSeconds = seconds.coerceAtLeast(0L)))
    }

    private fun clearStoredCountdown() {
        countdownStorage.clear()
    }

    override fun onViewModelCleared() {
        // Only stops the ticking; any stored countdown is left untouched.
        countdownJob?.cancel()
    }

    private fun finishLoading() {
        // Pushes the current state back unchanged; both request callbacks call this before acting.
        setState(uiState.value)
    }

    private fun messageForCodeError(errorModel: ErrorModel): String {
        return if (errorModel.errorCode == "104") {
            KUtils.getResString(R.string.message_current_account_done_register)
        } else {
            errorModel.errorMessage
        }
    }

}
