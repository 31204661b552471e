/*
 * The only event, Finish, is a singleton signal with no payload.
 */
package com.calrorix.liqws.state.pay.result

sealed interface WxEntryEvent {
    object Finish : WxEntryEvent
}
