/*
 * Shows a custom toast, centred and raised by 100 pixels, on the current activity, with its text
 * in a ToastBlackBgBinding layout.
 */
package com.calrorix.liqws.utils

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import com.calrorix.liqws.databinding.ToastBlackBgBinding

object ToastCustom {

    @JvmStatic @JvmOverloads fun String?.showToast(
        duration: Int = 0
    ) {
        try {
            val activity = ContextHolder.getCurrentActivity()

            // No toast is shown when the app is in the background, the activity is not valid,
            // KUtils.isNull matches the text, or AntiShake.check rejects it.
            if (!KUtils.isAppInForeground() || !KUtils.isActivityValid() || KUtils.isNull(this) || AntiShake.check(this)) return

            val layout = ToastBlackBgBinding.inflate(LayoutInflater.from(activity))
            with(layout.tvToast) {
                background.alpha = 220
                setText(this@showToast)
            }

            Toast(activity).let { toast ->
                toast.view = layout.root
                // Any duration other than 0, such as 1, gives LENGTH_LONG.
                toast.duration = if (duration == 0) Toast.LENGTH_SHORT else Toast.LENGTH_LONG
                toast.setGravity(Gravity.CENTER, 0, -100)
                toast.show()
            }
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    // 扩展函数的普通调用形式：ToastCustom.showToast(内容)
    @JvmName("showToastOf") fun showToast(message: String?, duration: Int = 0) = message.showToast(duration)
}
