/*
 * Keeps an enclosing pager from taking a drag while this list can still scroll in the drag's
 * direction. A touch-down asks all ancestors not to intercept, every move decides again from the
 * drag's dominant axis and the list's remaining scroll, and lifting or cancelling hands
 * interception back.
 */
package com.calrorix.liqws.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * RecyclerView placed inside a ViewPager2 page: while it can still scroll in the direction of a
 * drag along its own orientation, it keeps the gesture from the pager.
 */
class ViewPager2NestedRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Position of the last ACTION_DOWN; each move is measured from here, not from the previous
     * move.
     */
    private var startX = 0f
    private var startY = 0f

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startX = e.x
                startY = e.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - startX
                val dy = e.y - startY
                val horizontal = layoutManager?.canScrollHorizontally() == true
                val keep = if (horizontal) {
                    // Example, horizontal list: a drag from x=100 to x=160 with dy=10 gives dx=60,
                    // so it asks canScrollHorizontally(-1); at the first item that is false, and
                    // the pager may turn the page.
                    abs(dx) > abs(dy) && canScrollHorizontally(if (dx > 0) -1 else 1)
                } else {
                    abs(dy) > abs(dx) && canScrollVertically(if (dy > 0) -1 else 1)
                }
                parent?.requestDisallowInterceptTouchEvent(keep)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> parent?.requestDisallowInterceptTouchEvent(false)
        }
        return super.onInterceptTouchEvent(e)
    }
}
