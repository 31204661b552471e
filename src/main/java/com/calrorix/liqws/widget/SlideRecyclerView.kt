/*
 * Tracks the touched row on ACTION_DOWN, closes any other open row, and takes over the gesture
 * once a move passes the touch slop, is more horizontal than vertical, and the row has content
 * past its right edge. onTouchEvent then scrolls that row's content with the finger within
 * 0..menuWidth. On release it snaps the row fully open or shut. Only one row is remembered as
 * open.
 */
package com.calrorix.liqws.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * List whose rows slide left to uncover the buttons laid out past their right edge (collect,
 * delete). A row opens when dragged past half of that width; touching another row closes it.
 */
open class SlideRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var row: View? = null
    private var openRow: View? = null
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var sliding = false

    // How far the row's content reaches past its right edge.
    private fun menuWidth(view: View): Int {
        val group = view as? ViewGroup ?: return 0
        var right = 0
        for (i in 0 until group.childCount) right = maxOf(right, group.getChildAt(i).right)
        // For example, a row 360 px wide whose furthest child ends at 520 gives 160; a view that
        // is not a ViewGroup gives 0.
        return maxOf(0, right - view.width)
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x; downY = e.y; lastX = e.x
                sliding = false
                row = findChildViewUnder(e.x, e.y)
                // A down on empty space also closes the open row, because row is null there.
                if (openRow != null && openRow != row) closeMenu()
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - downX
                if (!sliding && abs(dx) > touchSlop && abs(dx) > abs(e.y - downY) && row?.let { menuWidth(it) > 0 } == true) {
                    sliding = true
                    // Returning true makes RecyclerView send ACTION_CANCEL to the row's children
                    // and send later events to onTouchEvent.
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        val target = row
        if (!sliding || target == null) return super.onTouchEvent(e)
        val width = menuWidth(target)
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // A leftward finger move makes lastX - e.x positive and widens the scroll; a
                // rightward one narrows it, clamped so the row never scrolls past 0 or the menu
                // width.
                target.scrollTo((target.scrollX + (lastX - e.x).toInt()).coerceIn(0, width), 0)
                lastX = e.x
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // With a menu 160 px wide, a scrollX of 81 snaps open and 80 snaps shut.
                val open = target.scrollX > width / 2
                target.scrollTo(if (open) width else 0, 0)
                openRow = if (open) target else null
                sliding = false
            }
        }
        return true
    }

    fun closeMenu() {
        openRow?.scrollTo(0, 0)
        openRow = null
    }
}
