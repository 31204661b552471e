/*
 * Sealed set of two outcomes: a parameterless success object, or a text message.
 */
package com.calrorix.liqws.state.vip

sealed class BindingVipCardEvent {
    data object BindingSuccess : BindingVipCardEvent()
    data class ShowMessage(val message: String) : BindingVipCardEvent()
}
