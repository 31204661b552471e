/*
 * Quick-login events: code sent, a message to show, captcha refresh, and login success or failure.
 */
package com.calrorix.liqws.state.login

sealed class LoginQuickEvent {
    object CodeSent : LoginQuickEvent()
    data class ShowMessage(val message: String) : LoginQuickEvent()
    object RefreshCaptcha : LoginQuickEvent()
    object LoginSuccess : LoginQuickEvent()
    data class LoginFailed(val message: String) : LoginQuickEvent()
}
