/*
 * Shows a countdown as a centred text view with a date icon. Setting endTime turns a number of
 * seconds from now into a deadline and starts CountdownController. Each tick stores the remaining
 * seconds in surplus and rewrites the text as minutes and seconds. At the end the TimerFinish
 * listener is called if one is set. releaseTimer stops the countdown and drops the listener.
 */
package com.calrorix.liqws.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.RelativeLayout

import com.google.android.material.textview.MaterialTextView
import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.callback.TimerFinish
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.UtilsDensity

class TimerTextView : RelativeLayout {
    private var tvTimer: MaterialTextView? = null
    /**
     * Remaining seconds from the latest tick. It stays 0 until the first tick and is what the
     * endTime getter returns.
     */
    private var surplus: Long = 0
    private var timerFinish: TimerFinish? = null
    private val countdown = CountdownController()

    // 供代码使用
    constructor(context: Context) : super(context) {
        initViews()
    }

    // 供Android系统使用
    constructor(context: Context, attrs: AttributeSet) : super(
        context, attrs
    ) {
        initViews()
    }

    // 供Android系统使用
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        initViews()
    }

    /**
     * Every constructor calls this, so tvTimer is set before endTime can be assigned.
     */
    private fun initViews() {
        tvTimer = MaterialTextView(context).apply {
            id = R.id.tv_timer
            setTextColor(MyApplication.self.brandPrimaryColor)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            gravity = Gravity.CENTER
            compoundDrawablePadding = UtilsDensity.dip2px(5f)
            // Bounds come from the intrinsic size because setCompoundDrawables draws with the
            // bounds as given. If the drawable is null, no icon is shown.
            KUtils.getResDrawable(R.drawable.module_date)?.let { img ->
                img.setBounds(0, 0, img.intrinsicWidth, img.intrinsicHeight)
                setCompoundDrawables(img, null, null, null)
            }
        }

        addView(
            tvTimer,
            LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(CENTER_IN_PARENT)
            }
        )
    }

    fun stopTimer() {
        countdown.stop()
    }

    fun releaseTimer() {
        // The listener is cleared so the null-checked finish call in endTime's onFinish does
        // nothing afterwards.
        stopTimer()
        timerFinish = null
    }

    fun setTimerFinish(tf: TimerFinish?) {
        timerFinish = tf
    }

    /**
     * The setter takes seconds from now, so 90 at time T gives a deadline of T plus 90000 ms. The
     * getter does not return that value; it returns surplus.
     */
    var endTime: Long
        get() = surplus
        set(endTime) {
            // Each tick shows the remaining seconds as minutes and seconds, e.g. 125 gives 2 and
            // 05; at the end timerFinish is called only if still set.
            countdown.start(
                endTimeMs = System.currentTimeMillis() + endTime * 1000,
                onTick = { second ->
                    surplus = second
                    tvTimer?.text = KUtils.getResString(
                        R.string.pay_countdown2, KUtils.getResString(
                            R.string.format_minutes_seconds,
                            KUtils.emptyStringIfNull(surplus / 60),
                            (surplus % 60).toString().padStart(2, '0')
                        )
                    )
                },
                onFinish = {
                    timerFinish?.finish()
                }
            )
        }
}
