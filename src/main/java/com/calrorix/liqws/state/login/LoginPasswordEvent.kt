/*
 * Password-login outcomes: success, failure with a message, a captcha refresh, or forget-password
 * navigation.
 */
package com.calrorix.liqws.state.login

sealed class LoginPasswordEvent {
    object LoginSuccess : LoginPasswordEvent()
    data class LoginFailed(val message: String) : LoginPasswordEvent()
    object RefreshCaptcha : LoginPasswordEvent()
    object NavigateToForgetPassword : LoginPasswordEvent()
}
