/*
 * Sealed set of three events: two parameterless navigation targets and a text message.
 */
package com.calrorix.liqws.state.vip

sealed class VipEvent {
    data object NavigateToBindingCard : VipEvent()
    data object NavigateToScoreRemark : VipEvent()
    data class ShowMessage(val message: String) : VipEvent()
}
