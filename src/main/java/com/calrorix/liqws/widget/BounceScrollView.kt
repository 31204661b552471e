/*
 * Adds a rubber-band pull to a NestedScrollView. When a vertical drag goes past the top or bottom
 * edge, the first child is laid out offset by half the finger travel, and on release an
 * OverScroller animates it back. onFinishInflate picks the child, onLayout records its resting
 * bounds, dispatchTouchEvent moves it, and computeScroll lays it out frame by frame during the
 * return. Both touch overrides keep running horizontal and vertical travel totals from ACTION_DOWN
 * and pass mostly-horizontal gestures on unchanged. A listener, if set, receives every scroll
 * change.
 */
package com.calrorix.liqws.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.OverScroller
import androidx.core.widget.NestedScrollView
import com.calrorix.liqws.utils.KUtils
import kotlin.math.abs

class BounceScrollView : NestedScrollView {
    /**
     * Used only to compute the child's top during the return animation, never to scroll this view.
     */
    private val overScroller = OverScroller(context)
    /**
     * Resting bounds of the child, and the origin for every pull offset and for the end of the
     * return animation.
     */
    private val originalRect = Rect()

    private var contentView: View? = null
    private var startY = 0f
    private var canPullDown = false
    private var canPullUp = false

    private var isAnimating = false

    /**
     * Set when the child has been displaced, or when an animation was cut short; on UP or CANCEL
     * it decides whether to animate back.
     */
    private var isMoved = false
    private var xDistance = 0f
    private var yDistance = 0f
    private var xLast = 0f
    private var yLast = 0f
    private var scrollViewListener: ScrollViewListener? = null

    interface ScrollViewListener {
        fun onScrollChanged(
            scrollView: BounceScrollView,
            x: Int,
            y: Int,
            oldX: Int,
            oldY: Int
        )
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        overScrollMode = OVER_SCROLL_NEVER
        isVerticalScrollBarEnabled = false
        isFillViewport = true
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // With no child, contentView stays null and dispatchTouchEvent falls back to plain
        // NestedScrollView behaviour.
        if (childCount == 0) {
            return
        }
        contentView = getChildAt(0)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        contentView?.let {
            // super.onLayout has just placed the child normally, so this captures its unshifted
            // bounds.
            originalRect.set(it.left, it.top, it.right, it.bottom)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (contentView == null) {
            return super.dispatchTouchEvent(ev)
        }
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                xDistance = 0f
                yDistance = 0f
                xLast = ev.x
                yLast = ev.y
                canPullDown = isCanPullDown()
                canPullUp = isCanPullUp()
                // 记录按下时的Y坐标
                startY = ev.y

                // 如果按下时还在动画，则停止动画
                if (isAnimating) {
                    // The interrupted animation leaves the child offset, so isMoved makes the next
                    // release animate back from that spot.
                    overScroller.forceFinished(true)
                    isAnimating = false
                    isMoved = true
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val curX = ev.x
                val curY = ev.y
                xDistance += abs((curX - xLast))
                yDistance += abs((curY - yLast))
                xLast = curX
                yLast = curY
                // The totals are summed from DOWN: 30 px sideways against 10 px down hands the
                // move to the scroll view untouched.
                if (xDistance > yDistance) {
                    return super.dispatchTouchEvent(ev)
                }
                // 如果是第一次记录或者中间曾回弹到顶部或底部，会重置可下拉可上拉状态及起始坐标，
                // 本次Move事件需要由ScrollView分发处理
                if (!canPullDown && !canPullUp) {
                    startY = ev.y
                    canPullDown = isCanPullDown()
                    canPullUp = isCanPullUp()
                    return super.dispatchTouchEvent(ev)
                }

                // 否则可以获取本次滑动距离及方向，判断是否需要下拉或上拉
                val deltaY = (ev.y - startY).toInt()
                if ((canPullDown && deltaY > 0)
                    || (canPullUp && deltaY < 0)
                    || (canPullUp && canPullDown)
                ) {
                    val offset = (MOVE_FACTOR * deltaY).toInt()
                    contentView?.layout(
                        originalRect.left, originalRect.top + offset,
                        originalRect.right, originalRect.bottom + offset
                    )
                    // The event still reaches NestedScrollView through the final return below.
                    isMoved = true
                } else {
                    // 不满足条件，分发处理
                    return super.dispatchTouchEvent(ev)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isMoved) {
                    val top = KUtils.orZero(contentView?.top)
                    // Only y animates, from the current top back to the resting top over 300 ms:
                    // top 50 and resting top 0 gives dy of -50.
                    overScroller.startScroll(0, top, 0, originalRect.top - top, ANIM_TIME)
                    isAnimating = true
                    invalidate()

                    // Clearing both flags makes the next MOVE re-read the edge state and reset
                    // startY.
                    canPullDown = false
                    canPullUp = false
                    isMoved = false

                } else {
                    return super.dispatchTouchEvent(ev)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun computeScroll() {
        // Each frame keeps the child's height but moves it to currY; invalidate schedules the next
        // computeScroll.
        if (overScroller.computeScrollOffset()) {
            contentView?.apply {
                layout(
                    originalRect.left, overScroller.currY,
                    originalRect.right, overScroller.currY + height
                )
                invalidate()
            }
        } else {
            // computeScroll also runs during ordinary scrolling, so isAnimating limits this final
            // snap to resting bounds to once per animation.
            if (isAnimating) {
                isAnimating = false
                contentView?.layout(
                    originalRect.left, originalRect.top,
                    originalRect.right, originalRect.bottom
                )
            }
        }
        super.computeScroll()
    }

    private fun isCanPullDown(): Boolean {
        // Down-pull is allowed at scrollY 0, or when the content height is less than scrollY plus
        // the view height.
        return (scrollY == 0)
                || (KUtils.orZero(contentView?.height) < scrollY + height)
    }

    private fun isCanPullUp(): Boolean {
        // Up-pull is allowed when the content's bottom is at or above the viewport's bottom:
        // content 1000, view 800 and scrollY 200 gives 1000 <= 1000, which is true.
        return (KUtils.orZero(contentView?.height) <= scrollY + height)
    }

    /**
     * Keeps its own copy of the same travel totals, so a mostly-horizontal drag is never
     * intercepted and stays with the children.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        ev.apply {
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    xDistance = 0f
                    yDistance = 0f
                    xLast = x
                    yLast = y
                }

                MotionEvent.ACTION_MOVE -> {
                    val curX = x
                    val curY = y
                    xDistance += abs((curX - xLast))
                    yDistance += abs((curY - yLast))
                    xLast = curX
                    yLast = curY
                    if (xDistance > yDistance) {
                        return false
                    }
                }
            }
        }

        return super.onInterceptTouchEvent(ev)
    }

    fun setScrollViewListener(scrollViewListener: ScrollViewListener?) {
        this.scrollViewListener = scrollViewListener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (scrollViewListener != null) {
            // Reports the same positions NestedScrollView received, after its own handling.
            scrollViewListener?.onScrollChanged(this, l, t, oldl, oldt)
        }
    }

    companion object {
        private const val MOVE_FACTOR = 0.5f
        private const val ANIM_TIME = 300
    }
}
