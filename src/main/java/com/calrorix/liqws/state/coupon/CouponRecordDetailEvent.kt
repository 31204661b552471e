/*
 * Sealed empty event marker; any subtype must share its module and package.
 */
package com.calrorix.liqws.state.coupon

sealed interface CouponRecordDetailEvent
