/*
 * Keeps SwipeRefreshLayout from taking over a drag that travels mostly sideways. The press
 * position is recorded on ACTION_DOWN. Each later move compares its horizontal distance with the
 * system touch slop plus a fixed margin. Past that limit, interception is refused; otherwise the
 * parent class decides.
 */
package com.calrorix.liqws.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.calrorix.liqws.utils.KLog

/**
 * Class that override the SwipeRefreshLayout to inhibit the vertical refresh when
 * horizontal swipes are perform.
 *
 */
class VerticalSwipeRefreshLayout : SwipeRefreshLayout {
    constructor(context: Context) : super(context, null) {
        try {
            mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop //系统滑动的最短距离
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        try {
            // The property initializer runs before this body, so this value is the one kept; if
            // the lookup throws, the slop stays 0 and the limit is the bare 60.
            mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop //系统滑动的最短距离
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    private var mPrevX = 0f
    private var mTouchSlop = 0
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        try {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> try {
                    mPrevX = event.x
                } catch (e: Exception) {
                    KLog.eLog(e)
                }
                MotionEvent.ACTION_MOVE -> try {
                    val eventX = event.x
                    // Distance is measured from the press, not the previous move; with a slop of
                    // 16, an 80 px sideways drift exceeds 76 and returns false.
                    val xDiff = Math.abs(eventX - mPrevX)

                    // Increase the touch slop if you are swiping left/right
                    if (xDiff > mTouchSlop + 60) {
                        return false
                    }
                } catch (e: Exception) {
                    KLog.eLog(e)
                }
            }
        } catch (e: Exception) {
            KLog.eLog(e)
        }
        // Reached for every other action and for moves within the limit.
        return super.onInterceptTouchEvent(event)
    }
}
