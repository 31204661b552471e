/*
 * Shows a string as a centered custom toast on the application context, returning early when the
 * app is in the background or KUtils.isNull or AntiShake.check reject the text; exceptions are
 * logged through KLog, not thrown.
 */
package com.calrorix.liqws.view

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils

object ToastCustom {
    @JvmStatic
    @JvmOverloads
    fun String.showToast(duration: Int = Toast.LENGTH_SHORT) {
        try {
            // Nothing is shown while MyApplication.self is null.
            MyApplication.self?.let { context ->
                if (!KUtils.isAppInForeground()) return
                if(KUtils.isNull(this) || AntiShake.check(this)) return

                val view = LayoutInflater.from(context)
                    .inflate(R.layout.toast_black_bg, null)
                val tvToast = view.findViewById<TextView>(R.id.tv_toast)
                // 220 of 255 leaves the background about 86% opaque.
                tvToast.background.alpha = 220
                tvToast.text = this
                val toastStart = android.widget.Toast(context)
                toastStart.view = view
                // Any duration other than LENGTH_SHORT maps to LENGTH_LONG.
                toastStart.duration = if (duration == Toast.LENGTH_SHORT){
                    Toast.LENGTH_SHORT
                }else{
                    Toast.LENGTH_LONG
                }
                toastStart.setGravity(Gravity.CENTER, 0, -100)
                toastStart.show()
            }
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }
}
