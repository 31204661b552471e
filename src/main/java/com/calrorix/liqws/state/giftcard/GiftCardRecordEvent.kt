/*
 * Declares an empty sealed type, so every implementation must sit in this same module and package.
 */
package com.calrorix.liqws.state.giftcard

sealed interface GiftCardRecordEvent
