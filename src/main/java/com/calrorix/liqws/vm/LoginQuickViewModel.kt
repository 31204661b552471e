package com.calrorix.liqws.vm

import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.base.mvvm.LoadingEvent
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.state.login.AuthenticationInputError
import com.calrorix.liqws.state.login.LoginQuickEvent
import com.calrorix.liqws.state.login.LoginQuickUiState
import com.calrorix.liqws.state.login.MessageCodeInput
import com.calrorix.liqws.state.login.QuickLoginInput
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.vm.helper.AuthenticationInputRules
import com.calrorix.liqws.vm.helper.LoginRequestHelper
import kotlinx.coroutines.withContext

class LoginQuickViewModel : BaseViewModel<LoginQuickUiState, Any>() {

    override fun initUiState(): LoginQuickUiState {
        return LoginQuickUiState()
    }

    /**
     * Input is validated first. A non-null return means no request was made. Null means the
     * request started, and its outcome arrives through events.
     */
    fun requestMessageCode(input: MessageCodeInput): AuthenticationInputError? {
        AuthenticationInputRules.quickCode(input)?.let { return it }
        requestMessageCode(input.mobile, input.imageCode)
        return null
    }

    /**
     * Input is validated first. A non-null return means no request was made. Null means the
     * request started, and its outcome arrives through events.
     */
    fun login(input: QuickLoginInput): AuthenticationInputError? {
        AuthenticationInputRules.quickLogin(input)?.let { return it }
        login(input.mobile, input.mobileCode)
        return null
    }

    // 请求短信验证码
    fun requestMessageCode(mobile: String, imgVerifyCode: String) {
        executeNetworkRequest(
            request = {
                try {
                    val url =
                        MyApplication.myConfig.urlAPIFormat("api/member/SendMobileValidateCode")
                    val mapParams = mutableMapOf<String, Any>()
                    mapParams["ImgVerifyCode"] = imgVerifyCode
                    mapParams["Mobile"] = mobile
                    // The request and all event and state updates run inside mainDispatcher.
                    withContext(mainDispatcher) {
                        val result = HttpRequest.getData(
                            url,
                            mapParams,
                            parseJson = { jsonObject ->
                                jsonObject.optString("Result")
                            },
                        )
                        when (result) {
                            is RequestResult.Success -> {
                                sendEvent(LoadingEvent.HideLoadingEvent)
                                // The send is recorded before CodeSent is emitted.
                                recordVerificationCodeSend()
                                sendEvent(LoginQuickEvent.CodeSent)
                            }

                            is RequestResult.Failure -> {
                                val error = result.error
                                sendEvent(LoadingEvent.HideLoadingEvent)
                                sendEvent(
                                    LoginQuickEvent.ShowMessage(
                                        when {
                                            // Error code 104 is checked before the server message,
                                            // so that case always shows the local
                                            // already-registered text, even when the server sends
                                            // its own message.
                                            error.errorCode == "104" -> KUtils.getResString(R.string.message_current_account_done_register)
                                            // A null or empty server message falls back to the
                                            // generic try-again-later text.
                                            KUtils.isNull(error.errorMessage) -> KUtils.getResString(R.string.message_captcha_send_failed_later_retry)
                                            else -> error.errorMessage
                                        }
                                    )
                                )
                            }
                        }
                        // State is updated for both outcomes after the events are sent. The result
                        // is then returned to executeNetworkRequest.
                        this@LoginQuickViewModel.updateStateFromRequest(result, false)
                        result
                    }
                } catch (error: Exception) {
                    // Loading is hidden on any thrown exception, then the exception is rethrown so
                    // executeNetworkRequest still sees the failure.
                    sendEvent(LoadingEvent.HideLoadingEvent)
                    throw error
                }
            }
        )
    }

    // 请求登录
    fun login(mobile: String, mobileVerifyCode: String) {
        executeNetworkRequest(
            request = {
                try {
                    val url =
                        MyApplication.myConfig.urlAPIFormat("api/member/MemberMobileLogin")
                    val mapParams = mutableMapOf<String, Any>()
                    mapParams["Mobile"] = mobile
                    mapParams["MobileVerifyCode"] = mobileVerifyCode
                    mapParams["SourceType"] = "A"
                    mapParams["SourceKey"] = MyApplication.self.getDidMd5()
                    withContext(mainDispatcher) {
                        val result = HttpRequest.getData(
                            url,
                            mapParams,
                            parseJson = { jsonObject -> LoginRequestHelper.parseLoginResult(jsonObject) },
                        )
                        when (result) {
                            is RequestResult.Success -> {
                                val data = result.data
                                sendEvent(LoadingEvent.HideLoadingEvent)
                                // The login result is persisted before LoginSuccess is sent, so
                                // anything reacting to that event finds the stored login.
                                LoginRequestHelper.persistLoginResult(spUtils, data, mobile)
                                sendEvent(LoginQuickEvent.LoginSuccess)
                            }

                            is RequestResult.Failure -> {
                                val error = result.error
                                sendEvent(LoadingEvent.HideLoadingEvent)
                                val payload = LoginRequestHelper.parseErrorPayload(
                                    error,
                                    KUtils.getResString(R.string.message_login_failed_phone_captcha)
                                )
                                // When the failure payload asks for a verify code, RefreshCaptcha
                                // is sent before LoginFailed.
                                if (payload.needVerifyCode) {
                                    sendEvent(LoginQuickEvent.RefreshCaptcha)
                                }
                                // If a code is needed but the server message is blank, the local
                                // captcha-error text is used instead.
                                sendEvent(
                                    LoginQuickEvent.LoginFailed(
                                        if (payload.needVerifyCode && payload.message.isBlank()) {
                                            KUtils.getResString(R.string.message_phone_captcha_error)
                                        } else {
                                            payload.message
                                        }
                                    )
                                )
                            }
                        }
                        this@LoginQuickViewModel.updateStateFromRequest(result, false)
                        result
                    }
                } catch (error: Exception) {
                    // Loading is hidden on any thrown exception, then the exception is rethrown so
                    // executeNetworkRequest still sees the failure.
                    sendEvent(LoadingEvent.HideLoadingEvent)
                    throw error
                }
            }
        )
    }

}
