/*
 * Events for the discount coupon screen; the single case, Toast, carries message text.
 */
package com.calrorix.liqws.state.discount

sealed interface DiscountCouponEvent {
    data class Toast(val message: String) : DiscountCouponEvent
}
