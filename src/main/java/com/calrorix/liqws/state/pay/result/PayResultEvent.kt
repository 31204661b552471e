/*
 * One-off actions the payment result screen asks its host to perform.
 */
package com.calrorix.liqws.state.pay.result

import android.graphics.Bitmap

sealed interface PayResultEvent {
    /**
     * Carries everything needed for one share, and thumb may be null.
     */
    data class ShareContent(
        val title: String,
        val subTitle: String,
        val thumb: Bitmap?,
        val url: String,
        val shareType: Int,
    ) : PayResultEvent

    data class OpenOrderList(val initialTab: Int) : PayResultEvent
    object Finish : PayResultEvent
}
