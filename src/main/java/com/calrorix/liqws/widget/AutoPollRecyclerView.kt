/*
 * Scrolls the list on its own by running a main-thread coroutine that calls scrollBy(2, 2) on
 * every tick while running and canRun are set. start and stop own that one job. Detaching from the
 * window stops the job and cancels the scope, and ensureScope builds a fresh scope on re-attach or
 * on the next start.
 */
package com.calrorix.liqws.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class AutoPollRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    /**
     * This is a var because a cancelled scope launches nothing, so ensureScope must swap in a new
     * one after onDetachedFromWindow.
     */
    private var mainScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private var autoPollJob: Job? = null
    /**
     * 运行状态
     */
    private var running: Boolean = false

    /**
     * 能否运行
     */
    private var canRun: Boolean = false

    fun start() {
        // 开启之前先停止上一次
        if (running) {
            // stop cancels the old job before a new one is launched, so two loops never scroll at
            // once.
            stop()
        }
        ensureScope()
        canRun = true
        running = true
        startAutoPoll()
    }

    private fun startAutoPoll() {
        autoPollJob?.cancel()
        autoPollJob = mainScope.launch {
            while (running && canRun) {
                // The delay is also where cancel takes effect: 2 px every 16 ms is about 125 px
                // per second on each axis the layout manager can scroll.
                delay(TIME_AUTO_POLL.toDuration(DurationUnit.MILLISECONDS))
                // 自动滚动2个像素
                scrollBy(2, 2)
            }
        }
    }

    fun stop() {
        // 停止
        running = false
        // 取消任务
        autoPollJob?.cancel()
        autoPollJob = null
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val canParentIntercept = false
        // canParentIntercept is fixed at false, so every dispatched event asks the parent not to
        // intercept.
        parent.requestDisallowInterceptTouchEvent(!canParentIntercept)
        return super.dispatchTouchEvent(ev)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
        // Cancelling the scope ends any job it launched, and the next start or attach finds it
        // inactive and recreates it.
        mainScope.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ensureScope()
    }

    private fun ensureScope() {
        if (!mainScope.isActive) {
            mainScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        }
    }

    companion object {
        private const val TIME_AUTO_POLL = 16L
    }
}
