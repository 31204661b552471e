/*
 * Drives the SMS-code and registration or password-recovery screen. The overloads taking input
 * objects run AuthenticationInputRules and return any error without a request; otherwise they
 * forward to the string overloads that build the request. The type in RegisterUiState, set through
 * bindType, picks the endpoint and parameter names at submit time. Each request runs in
 * executeNetworkRequest and calls HttpRequest.getData on mainDispatcher. Outcomes reach the screen
 * as RegisterEvent values, and the local callback runs before updateStateFromRequest on both
 * success and failure.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.net.model.ErrorModel
import com.calrorix.liqws.state.login.AuthenticationInputError
import com.calrorix.liqws.state.login.MessageCodeInput
import com.calrorix.liqws.state.login.RegisterInput
import com.calrorix.liqws.state.register.RegisterEvent
import com.calrorix.liqws.state.register.RegisterUiState
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.UtilsMD5
import com.calrorix.liqws.vm.helper.AuthenticationInputRules
import kotlinx.coroutines.withContext
import java.util.Locale

class RegisterViewModel : BaseViewModel<RegisterUiState, Any>() {
    /**
     * A null return only means validation passed and the request was started; whether the code was
     * sent arrives later as RegisterEvent.CodeSent.
     */
    fun requestMessageCode(input: MessageCodeInput): AuthenticationInputError? {
        val error = AuthenticationInputRules.registerCode(input)
        if (error != null) return error
        requestMessageCode(input.mobile, input.imageCode)
        return null
    }

    /**
     * Same contract as requestMessageCode: null only means submission began, and the outcome
     * arrives as SubmitSuccess or SubmitFailure.
     */
    fun submit(input: RegisterInput): AuthenticationInputError? {
        val error = AuthenticationInputRules.register(input)
        if (error != null) return error
        submit(input.mobile, input.password, input.mobileCode)
        return null
    }

    override fun initUiState(): RegisterUiState {
        return RegisterUiState()
    }
    /**
     * 绑定 默认：注册 1:修改密码
     * */
    fun bindType(type: Int) {
        // Skips setState when the type is unchanged, so repeated binds do not push an identical
        // copy.
        if (uiState.value.type != type) {
            setState(uiState.value.copy(type = type))
        }
    }

    fun requestMessageCode(
        mobile: String,
        imgVerifyCode: String
    ) {
        executeNetworkRequest {
            val url = MyApplication.myConfig.urlAPIFormat("api/member/SendMobileValidateCode")
            val params = mutableMapOf(
                "ImgVerifyCode" to imgVerifyCode,
                "Mobile" to mobile
            )
            // Records the send before emitting CodeSent; the parsed Result string is not used.
            val onSuccess: (String) -> Unit = {
                finishLoading()
                recordVerificationCodeSend()
                sendEvent(RegisterEvent.CodeSent)
            }

            // errorCode "104" always shows the already-registered text, even when errorMessage is
            // set; otherwise a message KUtils.isNull treats as empty falls back to the retry-later
            // text. For example, code "104" with message "x" shows the registered text.
            val onError: (ErrorModel) -> Unit = { it ->
                finishLoading()
                sendEvent(
                    RegisterEvent.ShowMessage(
                        if (it.errorCode == "104") KUtils.getResString(R.string.message_current_account_done_register)
                            else if (KUtils.isNull(it.errorMessage)) KUtils.getResString(R.string.message_captcha_send_failed_later_retry)
                        else it.errorMessage
                    )
                )
            }
            withContext(mainDispatcher) {
                HttpRequest.getData(url, params, parseJson = { it ->
                    it.optString("Result")
                }).also {
                    when (it) {
                        is RequestResult.Success -> {
                            onSuccess(it.data)
                            updateStateFromRequest(it, false)
                        }

                        is RequestResult.Failure -> {
                            onError(it.error)
                            updateStateFromRequest(it, false)
                        }
                    }
                }
            }
        }
    }

    fun submit(
        mobile: String,
        password: String,
        verifyCode: String
    ) {
        // type is read once before the request, so a bindType call while it runs cannot change the
        // endpoint, parameters or success text of this submission.
        val type = uiState.value.type
        val params = mutableMapOf(
            "Mobile" to mobile,
            "MobileVerifyCode" to verifyCode
        )
        // The password is sent only as its MD5 hash: under Password when type is 0, under
        // NewPassword for any other type.
        val md5Str = UtilsMD5.generateMD5(password)
        // 注册与找回密码成功后都按登录处理，服务端凭 SourceKey 记下本机以便自动登录
        params["SourceKey"] = MyApplication.self.didMd5
        // Only registration adds Source and SourceType; every type other than 0 takes the
        // password-recovery path.
        if (type == 0) {
            params["Password"] = md5Str
            params["Source"] = "2"
            params["SourceType"] = "A"
        } else {
            params["NewPassword"] = md5Str
        }
        executeNetworkRequest {
            val url = MyApplication.myConfig.urlAPIFormat(
                if (type == 0) "api/member/MemberRegister"
                else "api/member/MemberPassWordBack"
            )
            // The saved login name is the mobile lowercased with Locale.ROOT, so the stored value
            // does not depend on the device locale.
            val onSuccess: (String) -> Unit = {
                finishLoading()
                spUtils.setStringData("login_name", mobile.lowercase(Locale.ROOT))
                sendEvent(
                    RegisterEvent.SubmitSuccess(
                        if (type == 0)   KUtils.getResString(R.string.message_registration_success_2)
                            else KUtils.getResString(R.string.message_operation_success_2)
                    )
                )
            }
            // Unlike requestMessageCode, there is no fallback text here; errorMessage is passed on
            // as is.
            val onError: (ErrorModel) -> Unit = { it ->
                finishLoading()
                sendEvent(RegisterEvent.SubmitFailure(it.errorMessage))
            }
            withContext(mainDispatcher) {
                HttpRequest.getData(url, params, parseJson = { it ->
                    it.optString("Result")
                }).also {
                    when (it) {
                        is RequestResult.Success -> {
                            onSuccess(it.data)
                            updateStateFromRequest(it, false)
                        }

                        is RequestResult.Failure -> {
                            onError(it.error)
                            updateStateFromRequest(it, false)
                        }
                    }
                }
            }
        }
    }

    private fun finishLoading() {
        setState(uiState.value)
    }
}
