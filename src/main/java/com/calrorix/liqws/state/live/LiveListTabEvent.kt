/*
 * Sealed set of one-off events sent from the live list tab, each carrying only the data its own
 * action needs.
 */
package com.calrorix.liqws.state.live

import android.graphics.Bitmap

sealed interface LiveListTabEvent {
    data object RequireLogin : LiveListTabEvent
    data class ShowMessage(val message: String) : LiveListTabEvent
    data class SwitchToTab(val index: Int) : LiveListTabEvent
    data class OpenLiveRoom(val roomId: String) : LiveListTabEvent
    data class ShareLiveRoom(
        val roomId: String,
        val title: String,
        val shareImage: String
    ) : LiveListTabEvent
    /**
     * bitmap defaults to null, so this event can be built without an image while title and roomId
     * stay required.
     */
    data class ShareImageBitmap(
        val bitmap: Bitmap? = null,
        val title: String,
        val roomId: String
    ) : LiveListTabEvent
}
