/*
 * Submits a password change for a phone number and its verification code, and reports the outcome
 * to the screen. The request body carries the phone, the code and an MD5 digest of the new
 * password. Once the request returns, the result is handled on the main dispatcher: loading is
 * ended, a one-off event is sent, and the state is updated from the result.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.state.password.ChangePwdNextEvent
import com.calrorix.liqws.state.password.ChangePwdNextUiState
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.UtilsMD5
import kotlinx.coroutines.withContext

class ChangePwdNextViewModel : BaseViewModel<ChangePwdNextUiState, Any>() {
    override fun initUiState(): ChangePwdNextUiState {
        return ChangePwdNextUiState()
    }

    fun submit(phone: String?, code: String?, password: String) {
        executeNetworkRequest {
            val url = MyApplication.myConfig.urlAPIFormat("api/Member/MemberModifyPassword")
            // Null phone or code go through KUtils.emptyStringIfNull. The password goes out only
            // as its MD5 digest.
            val params = mutableMapOf(
                "Mobile" to KUtils.emptyStringIfNull(phone),
                "MobileVerifyCode" to KUtils.emptyStringIfNull(code),
                "MemberPwd" to UtilsMD5.generateMD5(password)
            )
            withContext(mainDispatcher) {
                val result = HttpRequest.getData<String>(
                    url = url,
                    params = params,
                    parseErrorMessage = null,
                    parseJson = { jsonObject ->
                        jsonObject.optString("Result")
                    }
                )
                // Both branches end loading before sending their event, so the message or
                // navigation fires after the state has been written back.
                when (result) {
                    is RequestResult.Success -> {
                        finishLoading()
                        sendEvent(ChangePwdNextEvent.SubmitSuccess)
                    }
                    is RequestResult.Failure -> {
                        finishLoading()
                        sendEvent(ChangePwdNextEvent.ShowMessage(result.error.errorMessage))
                    }
                }
                updateStateFromRequest(result, false)

                // The block's value is the request result, which is handed back to
                // executeNetworkRequest.
                result
            }
        }
    }

    fun openTermsService() {
        sendEvent(ChangePwdNextEvent.OpenTermsService)
    }


    private fun finishLoading() {
        // Writes back the current state value as it is, without building a new one.
        setState(uiState.value)
    }
}
