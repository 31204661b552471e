/*
 * Declares an empty sealed event type with no cases defined in it.
 */
package com.calrorix.liqws.state.order

sealed interface OrderConfirmCouponCheckEvent
