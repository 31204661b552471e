/*
 * Lets this scroll view move itself first when a nested child drags content upward, until its own
 * offset reaches maxNestedPreScrollY. Only the rest of the drag goes on to the normal nested
 * pre-scroll handling.
 */
package com.calrorix.liqws.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.core.widget.NestedScrollView

class StickyHeaderNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {
    /**
     * Offset up to which this view takes positive nested pre-scroll for itself; at 0 or below the
     * override never scrolls.
     */
    var maxNestedPreScrollY: Int = 0

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        var unconsumedDy = dy
        if (unconsumedDy > 0 && scrollY < maxNestedPreScrollY) {
            val oldY = scrollY
            // Example: scrollY 40, maximum 100, dy 80 scrolls by 60 and leaves 20 for super.
            scrollBy(0, (maxNestedPreScrollY - scrollY).coerceAtMost(unconsumedDy))
            // Taken from the real change in scrollY, because scrollBy stops at the content's end
            // and may move less than asked.
            unconsumedDy -= scrollY - oldY
        }
        super.onNestedPreScroll(target, dx, unconsumedDy, consumed, type)
        // Added after super so this view's share joins what super wrote into consumed.
        consumed[1] += dy - unconsumedDy
    }
}
