/*
 * Validates password-login input and, when it passes, posts a login request carrying the MD5
 * digest of the password, the member name, the image code and the device source key. On success
 * the result is saved through LoginRequestHelper and LoginSuccess is emitted. On failure the error
 * payload is parsed with a localized fallback message, the verify-code field may be revealed and a
 * captcha refresh requested, and then LoginFailed is sent. Both paths send HideLoadingEvent before
 * any other event, so the screen stops loading before it reacts.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.base.mvvm.LoadingEvent
import com.calrorix.liqws.state.login.AuthenticationInputError
import com.calrorix.liqws.state.login.LoginPasswordEvent
import com.calrorix.liqws.state.login.LoginPasswordUiState
import com.calrorix.liqws.state.login.PasswordLoginInput
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.UtilsMD5
import com.calrorix.liqws.vm.helper.AuthenticationInputRules
import com.calrorix.liqws.vm.helper.LoginRequestHelper
import org.json.JSONObject

class LoginPasswordViewModel : BaseViewModel<LoginPasswordUiState, Any>() {
    override fun initUiState(): LoginPasswordUiState = LoginPasswordUiState()

    fun onForgotPasswordClicked() {
        sendEvent(LoginPasswordEvent.NavigateToForgetPassword)
    }

    /**
     * Because showError is false, the UI learns of a failure only through the events sent in
     * onError. The catch block hides loading and then rethrows, so executeNetworkRequest still
     * receives the exception.
     */
    fun login(memberName: String, password: String, verifyCode: String) {
        executeNetworkRequest({
            try {
                val url = MyApplication.myConfig.urlAPIFormat("api/Member/MemberLogin")
                val params = mutableMapOf(
                    "MemberPwd" to UtilsMD5.generateMD5(password),
                    "MemberName" to KUtils.emptyStringIfNull(memberName),
                    "ImgVerifyCode" to KUtils.emptyStringIfNull(verifyCode),
                    "SourceKey" to MyApplication.self.didMd5,
                    "SourceType" to "A"
                )

                simpleRequest<JSONObject?>(
                    url = url,
                    params = params,
                    showError = false,
                    onSuccess = { result ->
                        sendEvent(LoadingEvent.HideLoadingEvent)
                        LoginRequestHelper.persistLoginResult(spUtils, result, memberName)
                        sendEvent(LoginPasswordEvent.LoginSuccess)
                    },
                    onError = { errorModel ->
                        sendEvent(LoadingEvent.HideLoadingEvent)
                        val errorPayload = LoginRequestHelper.parseErrorPayload(
                            errorModel,
                            KUtils.getResString(R.string.message_login_failed_later_retry)
                        )
                        if (errorPayload.needVerifyCode && !uiState.value.showVerifyCode) {
                            // The flag is changed only while it is still false, so repeated
                            // failures that demand a code do not set the same state again.
                            setState(uiState.value.copy(showVerifyCode = true))
                        }
                        if (errorPayload.needVerifyCode) {
                            // This is sent on every failure that needs a code, even when the field
                            // is already visible, so each such failure asks for a new captcha
                            // image.
                            sendEvent(LoginPasswordEvent.RefreshCaptcha)
                        }
                        sendEvent(LoginPasswordEvent.LoginFailed(errorPayload.message))
                    },
                    parseJson = { LoginRequestHelper.parseLoginResult(it) }
                )
            } catch (e: Exception) {
                // Hide the loading indicator before propagating the failure
                sendEvent(LoadingEvent.HideLoadingEvent)
                throw e
            }
        })
    }

    /**
     * Returns the first rule violation without sending anything. A null result means the request
     * was started, not that login succeeded.
     */
    fun login(input: PasswordLoginInput): AuthenticationInputError? {
        AuthenticationInputRules.passwordLogin(input)?.let {
            return it
        }

        login(
            input.memberName,
            input.password,
            input.imageCode
        )
        return null
    }
}
