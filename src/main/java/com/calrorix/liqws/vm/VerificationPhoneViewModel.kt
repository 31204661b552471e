/*
 * Drives the phone-verification screen: it requests an SMS code for the stored phone number,
 * checks the code the user enters, and runs a resend countdown exposed as
 * uiState.countdownSeconds. Network results reach the view as one-off VerificationPhoneEvent
 * values. The countdown survives leaving the screen: persistCountdown saves it and stops the job,
 * and restoreCountdown resumes it from countdownStorage.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.net.model.ErrorModel
import com.calrorix.liqws.state.profile.VerificationPhoneEvent
import com.calrorix.liqws.state.profile.VerificationPhoneUiState
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.VerificationCountdownRules
import com.calrorix.liqws.utils.VerificationCountdownStorage
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

class VerificationPhoneViewModel : BaseViewModel<VerificationPhoneUiState, Any>() {
    /**
     * At most one countdown coroutine is kept here; startCountdown cancels the previous one before
     * launching.
     */
    private var countdownJob: Job? = null

    /**
     * Lazy, so the storage is registered with spUtils only on its first use by restore, persist or
     * clear.
     */
    private val countdownStorage by lazy {
        VerificationCountdownStorage.register(spUtils)
    }

    override fun initUiState(): VerificationPhoneUiState = VerificationPhoneUiState()

    fun requestMessageCode(imgVerifyCode: String) {
        // The phone number is stored as a Long and sent as a string.
        val mobile = KUtils.emptyStringIfNull(spUtils.getLong("phone"))
        executeNetworkRequest {
            val url = MyApplication.myConfig.urlAPIFormat("api/member/SendMobileValidateCode")
            val params = mutableMapOf<String, String>().apply {
                put("ImgVerifyCode", imgVerifyCode)
                put("Mobile", mobile)
            }
            // On success the send is recorded, CodeSent is emitted and a full 60 s countdown
            // starts. On failure the message passes through messageForCodeError.
            simpleRequest<String>(
                url = url,
                params = params,
                onSuccess = {
                    finishLoading()
                    recordVerificationCodeSend()
                    sendEvent(VerificationPhoneEvent.CodeSent)
                    startCountdown()
                },
                onError = { error ->
                    finishLoading()
                    sendEvent(VerificationPhoneEvent.ShowMessage(error.messageForCodeError()))
                },
            )
        }
    }

    fun verify(mobileVerifyCode: String) {
        executeNetworkRequest {
            val url = MyApplication.myConfig.urlAPIFormat("api/member/MemberCheckChangeMobileVerifyCode")
            val params = mutableMapOf<String, String>().apply {
                put("MobileVerifyCode", mobileVerifyCode)
            }
            simpleRequest<String>(
                url = url,
                params = params,
                onSuccess = {
                    finishLoading()
                    sendEvent(VerificationPhoneEvent.VerifySuccess)
                },
                onError = { error ->
                    finishLoading()
                    sendEvent(VerificationPhoneEvent.ShowMessage(error.errorMessage))
                },
            )
        }
    }

    fun restoreCountdown() {
        val millis = countdownStorage.restoreMillis()
        // A zero or negative saved value means no pending countdown, so the UI shows 0 and no job
        // is launched.
        if (millis <= 0L) {
            setCountdown(0)
            return
        }
        startCountdown(millis)
    }

    fun persistCountdown() {
        // Saves the seconds currently shown, then cancels the job so it stops ticking while the
        // screen is away.
        countdownStorage.persist(uiState.value.countdownSeconds)
        countdownJob?.cancel()
        countdownJob = null
    }

    private fun startCountdown(durationMillis: Long = 60_000L) {
        countdownJob?.cancel()
        countdownJob = safeLaunch {
            var millis = durationMillis
            // With 60_000 ms the loop runs 60 times, at 60000, 59000, and so on down to 1000. If
            // the job is cancelled, the stored countdown is not cleared.
            while (millis > 0L) {
                setCountdown(VerificationCountdownRules.tickSeconds(millis))
                delay(1_000.milliseconds)
                millis -= 1_000L
            }
            clearStoredCountdown()
            setCountdown(0)
        }
    }

    private fun setCountdown(seconds: Long) {
        // Negative values are clamped to 0.
        setState(uiState.value.copy(countdownSeconds = seconds.coerceAtLeast(0L)))
    }

    private fun clearStoredCountdown() {
        countdownStorage.clear()
    }

    private fun finishLoading() {
        setState(uiState.value)
    }

    private fun ErrorModel.messageForCodeError(): String =
        if (errorCode == "104") {
            KUtils.getResString(R.string.message_current_account_done_register)
        } else {
            errorMessage
        }

    /**
     * Only cancels the job; remaining time is kept only if persistCountdown ran earlier.
     */
    override fun onViewModelCleared() {
        countdownJob?.cancel()
    }
}
