/*
 * Sealed set of logistics events, so a when over it can be exhaustive; its one case carries a text
 * message.
 */
package com.calrorix.liqws.state.logistics

sealed class LogisticsEvent {
    data class ShowMessage(val message: String) : LogisticsEvent()
}
