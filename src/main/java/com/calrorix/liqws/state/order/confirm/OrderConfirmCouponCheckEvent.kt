/*
 * Sealed marker for coupon-check events; implementers must share this module and package.
 */
package com.calrorix.liqws.state.order.confirm

sealed interface OrderConfirmCouponCheckEvent
