/*
 * Sealed invitation event type; implementations must share this package and module.
 */
package com.calrorix.liqws.state.invitation

sealed interface InvitationWithGiftsEvent
