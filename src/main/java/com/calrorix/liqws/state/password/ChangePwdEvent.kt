/*
 * Sealed set of three events; only ShowMessage carries a message string.
 */
package com.calrorix.liqws.state.password

sealed class ChangePwdEvent {
    data class ShowMessage(val message: String) : ChangePwdEvent()

    data object RefreshCaptcha : ChangePwdEvent()

    data object CodeSent : ChangePwdEvent()
}
