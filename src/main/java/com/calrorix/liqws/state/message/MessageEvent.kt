/*
 * Sealed event type with three singleton cases, so a when expression over it needs no else branch.
 */
package com.calrorix.liqws.state.message

sealed class MessageEvent {
    data object NavigateToNotification : MessageEvent()
    data object NavigateToCapital : MessageEvent()
    data object NavigateToLogisticsHelper : MessageEvent()
}
