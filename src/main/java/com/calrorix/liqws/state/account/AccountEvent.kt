/*
 * Declares a single account event that asks for a refresh tied to login.
 */
package com.calrorix.liqws.state.account

sealed interface AccountEvent {
    data object RefreshIfVisibleAfterLogin : AccountEvent
}
