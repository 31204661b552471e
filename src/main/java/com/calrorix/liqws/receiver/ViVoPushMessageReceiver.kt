/*
 * Handles vivo push callbacks. A tapped notification is parsed into a navigation message that
 * opens MainActivity, and a click that yields no link opens nothing. A new registration id is
 * passed on to the application's push identity reporter.
 */
package com.calrorix.liqws.receiver

import android.content.Context
import android.content.Intent
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.utils.PushIdentityType
import com.calrorix.liqws.utils.PushVendor
import com.vivo.push.model.NotifyArriveCallbackByUser
import com.vivo.push.model.UPSNotificationMessage
import com.vivo.push.sdk.BasePushMessageReceiver

class ViVoPushMessageReceiver : BasePushMessageReceiver() {
    override fun onNotificationMessageArrived(
        context: Context,
        msg: UPSNotificationMessage
    ): NotifyArriveCallbackByUser {
        return NotifyArriveCallbackByUser(null, false)
    }

    override fun onNotificationMessageClicked(
        context: Context,
        msg: UPSNotificationMessage
    ) {
        val pushMessage = PushNavigationMessageParser.fromViVoMessage(msg) ?: return

        // NEW_TASK is needed to start an activity from a non-activity context. SINGLE_TOP with
        // CLEAR_TOP reuses an existing MainActivity and removes the activities above it instead of
        // stacking another copy.
        context.startActivity(
            pushMessage.toMainActivityIntent(context).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        )
    }

    override fun onReceiveRegId(
        context: Context?,
        regId: String?
    ) {
        MyApplication.pushIdentityReporter
            .report(
                vendor = PushVendor.VIVO,
                identityType = PushIdentityType.REGISTER_ID,
                value = regId
            )
    }
}
