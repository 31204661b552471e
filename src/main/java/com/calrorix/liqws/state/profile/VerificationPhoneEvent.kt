/*
 * Sealed phone-verification events, shaped like the binding ones: show a message, code sent,
 * captcha refresh and verify success.
 */
package com.calrorix.liqws.state.profile

sealed class VerificationPhoneEvent {
    data class ShowMessage(val message: String) : VerificationPhoneEvent()
    data object CodeSent: VerificationPhoneEvent()
    data object RefreshCaptcha: VerificationPhoneEvent()
    data object VerifySuccess: VerificationPhoneEvent()
}
