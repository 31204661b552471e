/*
 * One-off register events: two carry no data, and a shown message, a submit success and a submit
 * failure each carry a message string.
 */
package com.calrorix.liqws.state.register

sealed class RegisterEvent {
    data object RefreshCaptcha : RegisterEvent()
    data object CodeSent : RegisterEvent()
    data class ShowMessage(val message: String) : RegisterEvent()
    data class SubmitSuccess(val message: String) : RegisterEvent()
    data class SubmitFailure(val message: String) : RegisterEvent()
}
