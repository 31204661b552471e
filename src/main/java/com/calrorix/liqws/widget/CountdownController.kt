package com.calrorix.liqws.widget

import android.os.Handler
import android.os.Looper

/**
 * Once-a-second countdown on the main thread towards an end time in epoch milliseconds. onTick gets
 * the whole seconds left; onFinish runs once when none are left. Starting again replaces the
 * running countdown.
 */
class CountdownController {
    private val handler = Handler(Looper.getMainLooper())
    private var endTimeMs = 0L
    private var onTick: ((Long) -> Unit)? = null
    private var onFinish: (() -> Unit)? = null

    private val tick = object : Runnable {
        override fun run() {
            val left = (endTimeMs - System.currentTimeMillis()) / 1000
            if (left <= 0) {
                val finish = onFinish
                stop()
                finish?.invoke()
                return
            }
            onTick?.invoke(left)
            handler.postDelayed(this, 1000)
        }
    }

    fun start(endTimeMs: Long, onTick: (Long) -> Unit, onFinish: () -> Unit) {
        stop()
        this.endTimeMs = endTimeMs
        this.onTick = onTick
        this.onFinish = onFinish
        tick.run()
    }

    fun stop() {
        handler.removeCallbacks(tick)
        onTick = null
        onFinish = null
    }
}
