/*
 * Backs the change or recover password screen. On start it reads a stored login name or phone,
 * masks it, and puts both in UI state. requestMessageCode sends a verification code request;
 * success records the send, emits CodeSent and starts a 60-second countdown, and failure emits a
 * message. The countdown is one coroutine that updates countdownSeconds each second.
 * persistCountdown saves and stops it, and restoreCountdown resumes it from storage.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.net.model.ErrorModel
import com.calrorix.liqws.state.password.ChangePwdEvent
import com.calrorix.liqws.state.password.ChangePwdUiState
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.VerificationCountdownRules
import com.calrorix.liqws.utils.VerificationCountdownStorage
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

/**
 * 修改/找回密码 ViewModel。
 */
class ChangePwdViewModel : BaseViewModel<ChangePwdUiState, Any>() {
    /**
     * Each start cancels the previous job, so only one loop writes countdownSeconds.
     */
    private var countdownJob: Job? = null
    private val countdownStorage by lazy {
        // Lazy, so spUtils is first read when the countdown is restored, saved or cleared.
        VerificationCountdownStorage.keyed(spUtils, "change_pwd_left_timing", "change_pwd_time")
    }

    override fun initUiState(): ChangePwdUiState = ChangePwdUiState()

    override fun start(map: Map<String, String>) {
        bindStoredPhone()
    }

    fun requestMessageCode(imgVerifyCode: String, mobileInput: String) {
        // The stored phone wins; typed input is used only when the state phone is blank.
        val mobile = uiState.value.phone.ifBlank { mobileInput }
        executeNetworkRequest {
            simpleRequest<String>(
                url = MyApplication.myConfig.urlAPIFormat("api/member/SendMobileValidateCode"),
                params = mutableMapOf(
                    "ImgVerifyCode" to imgVerifyCode,
                    "Mobile" to mobile
                ),
                showError = false,
                onSuccess = {
                    finishLoading()
                    recordVerificationCodeSend()
                    sendEvent(ChangePwdEvent.CodeSent)
                    startCountdown()
                },
                onError = {
                    finishLoading()
                    sendEvent(ChangePwdEvent.ShowMessage(messageForCodeError(it)))
                }
            )
        }
    }

    fun restoreCountdown() {
        val remaining = countdownStorage.restoreMillis()
        // A remaining time of zero or less means nothing is pending, so the field resets instead
        // of starting a loop.
        if (remaining <= 0L) {
            setCountdown(0)
        } else {
            startCountdown(remaining)
        }
    }

    fun persistCountdown() {
        // Seconds are saved before cancelling so restoreCountdown can resume from them.
        countdownStorage.persist(uiState.value.countdownSeconds)
        countdownJob?.cancel()
        countdownJob = null
    }

    private fun bindStoredPhone() {
        var phone: String = spUtils.getStringData("login_name")
        val numPhone = KUtils.emptyStringIfNull(spUtils.getLong("phone"))
        val hidePhone = when {
            // An 11-digit login name "13812345678" masks to "138*****678". Otherwise the numeric
            // phone preference is tried, and it also replaces phone.
            phone.isNotBlank() && KUtils.isNumeric(phone) && phone.length == 11 ->
                phone.substring(0, 3) + "*****" + phone.substring(8, 11)
            // If neither qualifies, the mask is empty but phone keeps the login name.
            numPhone.length == 11 && KUtils.isNumeric(numPhone) -> {
                phone = numPhone
                numPhone.substring(0, 3) + "*****" + numPhone.substring(8, 11)
            }
            else -> ""
        }
        setState(uiState.value.copy(maskedPhone = hidePhone, phone = phone))
    }

    private fun startCountdown(initialMillis: Long = 60000L) {
        countdownJob?.cancel()
        countdownJob = safeLaunch {
            var remaining = initialMillis
            // Restoring 2500 ms ticks at 2500, 1500 and 500, then exits.
            while (remaining > 0) {
                setCountdown(VerificationCountdownRules.tickSeconds(remaining))
                delay(1000L.milliseconds)
                remaining -= 1000L
            }
            // Storage is cleared only when the loop reaches zero; a cancelled job skips this.
            clearStoredCountdown()
            setCountdown(0)
        }
    }

    private fun setCountdown(seconds: Long) {
        setState(uiState.value.copy(countdownSeconds = seconds.coerceAtLeast(0)))
    }

    private fun clearStoredCountdown() {
        countdownStorage.clear()
    }

    private fun finishLoading() {
        // Re-publishes the current state unchanged.
        setState(uiState.value)
    }

    private fun messageForCodeError(errorModel: ErrorModel): String {
        // Code "104" shows a localized message; any other code shows the server text.
        return if (errorModel.errorCode == "104") {
            KUtils.getResString(com.calrorix.liqws.R.string.message_current_account_done_register)
        } else {
            errorModel.errorMessage
        }
    }

    override fun onViewModelCleared() {
        countdownJob?.cancel()
    }
}
