/*
 * One-off events: a message to show, or a possibly null bitmap ready for sharing.
 */
package com.calrorix.liqws.state.discount

import android.graphics.Bitmap

sealed interface CouponJumpFromHomeEvent {
    data class Toast(val message: String) : CouponJumpFromHomeEvent
    data class SharePrepared(val bitmap: Bitmap?) : CouponJumpFromHomeEvent
}
