/*
 * Carries a push message's navigation target and turns it into a MainActivity launch Intent; the
 * parser builds one only when it has a trimmed, non-blank linkUrl.
 */
package com.calrorix.liqws.receiver

import android.content.Context
import android.content.Intent
import com.calrorix.liqws.activity.MainActivity

data class PushNavigationMessage(
    val linkUrl: String,
    val title: String = "",
    val type: Int = 0,
    val imageUrl: String = ""
) {
    fun toMainActivityIntent(context: Context): Intent {
        return MainActivity.createOpenWebIntent(
            context = context,
            linkUrl = linkUrl,
            title = title,
            type = type,
            imageUrl = imageUrl
        )
    }
}
