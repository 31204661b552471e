/*
 * Holds one centred text view and passes the timing to a CountdownController. setEndTime turns the
 * seconds left into an absolute end time, so each tick works out the remaining seconds from the
 * clock rather than counting down a value. Each tick fills pay_countdown1 with m:ss, and the
 * finish is forwarded to timerFinish.
 */
package com.calrorix.liqws.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.RelativeLayout
import com.google.android.material.textview.MaterialTextView
import com.calrorix.liqws.R
import com.calrorix.liqws.utils.KUtils

/**
 * 订单超时提示: counts down the seconds left to pay and shows them as minutes:seconds.
 */
class TimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    interface TimerFinish {
        fun finish()
    }

    private val tvTimer = MaterialTextView(context).apply { gravity = Gravity.CENTER }
    private var timerFinish: TimerFinish? = null
    private val countdown = CountdownController()

    init {
        addView(tvTimer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            addRule(CENTER_IN_PARENT)
        })
    }

    fun setTimerFinish(timerFinish: TimerFinish?) {
        this.timerFinish = timerFinish
    }

    /**
     * surplus is in seconds; a new call replaces the running countdown.
     */
    fun setEndTime(surplus: Long) {
        countdown.start(
            endTimeMs = System.currentTimeMillis() + surplus * 1000,
            onTick = { second ->
                tvTimer.text = KUtils.getResString(R.string.pay_countdown1, "${second / 60}:${(second % 60).toString().padStart(2, '0')}")
            },
            onFinish = { timerFinish?.finish() }
        )
    }

    fun releaseTimer() {
        // Removes the pending tick from the main-thread handler; otherwise it keeps posting every
        // second and keeps this view reachable.
        countdown.stop()
        timerFinish = null
    }
}
