/*
 * Sealed set of three events; ShowMessage alone carries data, others are singletons.
 */
package com.calrorix.liqws.state.password

sealed class ChangePwdNextEvent {
    data class ShowMessage(val message: String) : ChangePwdNextEvent()

    data object OpenTermsService : ChangePwdNextEvent()

    data object SubmitSuccess : ChangePwdNextEvent()
}
