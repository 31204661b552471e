/*
 * Sealed phone-binding events: a message to show, code sent, captcha refresh and bind success;
 * only the message carries data.
 */
package com.calrorix.liqws.state.profile

sealed class BindingPhoneEvent {
    data class ShowMessage(val message: String) : BindingPhoneEvent()
    data object CodeSent : BindingPhoneEvent()
    data object RefreshCaptcha : BindingPhoneEvent()
    data object BindSuccess : BindingPhoneEvent()
}
