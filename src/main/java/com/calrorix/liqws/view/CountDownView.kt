/*
 * Shows the time left until stopTime as optional days plus hours:minutes:seconds in a row of text
 * views, refreshed by the tick runnable, which reposts itself on the view's handler. Setting
 * stopTime, directly or through applyStopTime, resets cleared and restarts the tick. Each tick
 * with time left calls ok(position); the first tick at or past the end calls end(position) and
 * stops. Detaching removes the pending tick, and attaching restarts it unless the countdown
 * finished or clearTimer ran, which also drops the listener. Most styling setters reach only the
 * four number views; setTextViewSize reaches every child.
 */
package com.calrorix.liqws.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.google.android.material.textview.MaterialTextView
import com.calrorix.liqws.callback.CountDownViewShoutDownListener

/**
 * 倒计时：显示到 stopTime（毫秒时间戳）剩余的 [天] 时:分:秒，每秒刷新。
 * 倒计时进行中每秒回调 ok(position)，到点时回调一次 end(position)。
 * 数字格子的背景、边距、内边距、颜色、字号可设置（…1 结尾的只作用于数字格子）。
 */
class CountDownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val dayView = numberView()
    private val dayUnitView = separatorView("天")
    private val hourView = numberView()
    private val minuteView = numberView()
    private val secondView = numberView()
    private val numberViews = listOf(dayView, hourView, minuteView, secondView)

    private var dayVisible = false
    private var listener: CountDownViewShoutDownListener? = null
    private var position = 0
    /**
     * True once the countdown has reached zero or clearTimer ran; onAttachedToWindow then leaves
     * the tick stopped.
     */
    private var cleared = false

    /** 结束时间（毫秒时间戳）；设置后立即开始倒计时 */
    var stopTime: Long = 0
        set(value) {
            field = value
            cleared = false
            restart()
        }

    private val tick = object : Runnable {
        override fun run() {
            val remaining = stopTime - System.currentTimeMillis()
            show(remaining.coerceAtLeast(0))
            // At zero or below, end is reported once and nothing is reposted; show has already
            // clamped the display to zeros.
            if (remaining > 0) {
                listener?.ok(position)
                // Waits for the remaining time's sub-second part: with 3,250 ms left the next tick
                // comes after 250 ms. An exact multiple such as 3,000 leaves remainder 0, so a
                // full 1,000 ms is used instead of a zero delay.
                postDelayed(this, (remaining % 1000).takeIf { it > 0 } ?: 1000)
            } else {
                listener?.end(position)
                cleared = true
            }
        }
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(dayView)
        addView(dayUnitView)
        addView(hourView)
        addView(separatorView(":"))
        addView(minuteView)
        addView(separatorView(":"))
        addView(secondView)
        // With no stopTime yet, both this call and show(0) fill the cells with zeros, and the day
        // cells start hidden.
        setDayVisible(false)
        show(0)
    }

    private fun numberView() = MaterialTextView(context).apply { gravity = Gravity.CENTER }

    private fun separatorView(text: String) = MaterialTextView(context).apply { this.text = text }

    private fun restart() {
        removeCallbacks(tick)
        // Removing first keeps a single tick chain. A stopTime of 0 or less never ticks; a
        // positive one runs the first tick at once, so the text is current immediately.
        if (stopTime > 0) tick.run()
    }

    private fun show(remainingMillis: Long) {
        val totalSeconds = remainingMillis / 1000
        val days = totalSeconds / 86400
        // 90,061 s is 1 day plus 1:01:01. With days shown, hours = 1; hidden, hours = 25, so the
        // hours cell can grow past two digits.
        val hours = if (dayVisible) totalSeconds % 86400 / 3600 else totalSeconds / 3600
        dayView.text = days.toString()
        hourView.text = String.format("%02d", hours)
        minuteView.text = String.format("%02d", totalSeconds % 3600 / 60)
        secondView.text = String.format("%02d", totalSeconds % 60)
    }

    // stopTime 的方法设置形式
    @JvmName("applyStopTime")
    fun setStopTime(time: Long) {
        stopTime = time
    }

    /** 设置回调，position 原样传回 ok / end */
    fun setShoutDown(listener: CountDownViewShoutDownListener?, position: Int) {
        this.listener = listener
        this.position = position
    }

    /** 停止倒计时并清掉回调 */
    fun clearTimer() {
        removeCallbacks(tick)
        listener = null
        cleared = true
    }

    /** 显示“天”；不显示时小时数包含天数 */
    fun setDayVisible(visible: Boolean) {
        dayVisible = visible
        val visibility = if (visible) VISIBLE else GONE
        dayView.visibility = visibility
        dayUnitView.visibility = visibility
        // Redraws at once so the hour cell switches form without waiting for the next tick; a past
        // or unset stopTime shows zeros.
        show((stopTime - System.currentTimeMillis()).coerceAtLeast(0))
    }

    fun setTextViewDrawable(@DrawableRes drawableRes: Int) {
        numberViews.forEach { it.setBackgroundResource(drawableRes) }
    }

    fun setTextViewMargin(left: Int, top: Int, right: Int, bottom: Int) {
        numberViews.forEach { view ->
            view.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                setMargins(left, top, right, bottom)
            }
        }
    }

    fun setTextViewPadding(left: Int, top: Int, right: Int, bottom: Int) {
        numberViews.forEach { it.setPadding(left, top, right, bottom) }
    }

    fun setTextViewColor1(color: Int) {
        numberViews.forEach { it.setTextColor(color) }
    }

    /** 所有文字的字号（sp） */
    fun setTextViewSize(sizeSp: Int) {
        // Walks every child, so the separators and the day unit change size along with the
        // numbers.
        for (index in 0 until childCount) {
            (getChildAt(index) as? MaterialTextView)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp.toFloat())
        }
    }

    /** 数字格子的字号（sp） */
    fun setTextViewSize1(sizeSp: Int) {
        numberViews.forEach { it.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp.toFloat()) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // restart recomputes from the clock, so time spent detached is skipped, not replayed; if
        // the end passed meanwhile, the first tick reports end.
        if (!cleared) restart()
    }

    override fun onDetachedFromWindow() {
        // Without this, the reposting tick would keep calling the listener while the view is off
        // the window.
        removeCallbacks(tick)
        super.onDetachedFromWindow()
    }
}
