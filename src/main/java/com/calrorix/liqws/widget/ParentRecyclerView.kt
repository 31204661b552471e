/*
 * Lets callers switch off this RecyclerView's interception of child touch events through
 * setCanTouch. Interception is on by default.
 */
package com.calrorix.liqws.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class ParentRecyclerView : RecyclerView {
    private var canTouch = true
    fun setCanTouch(canTouch: Boolean) {
        this.canTouch = canTouch
    }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        // A false flag returns false without calling super, so child views receive the whole
        // gesture.
        return canTouch && super.onInterceptTouchEvent(e)
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
}
