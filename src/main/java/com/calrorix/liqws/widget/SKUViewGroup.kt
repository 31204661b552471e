/*
 * Flow layout that places visible children left to right. It starts a new row when the next child,
 * margins included, would pass the width inside the padding. onMeasure runs this wrap rule to size
 * the group from its rows. onLayout repeats the rule against the actual width, storing each row's
 * children and height in caches reused between passes, and then places the children. Children
 * marked GONE are skipped in both passes. Each row is as tall as its tallest child plus that
 * child's vertical margins, and rows stack down from the top padding.
 */
package com.calrorix.liqws.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import kotlin.math.max

class SKUViewGroup(context: Context, attrs: AttributeSet?) :
    ViewGroup(context, attrs) {

    /**
     * Only MarginLayoutParams are accepted, because measuring and layout cast every child's params
     * to that type. Default params fill the parent in both directions.
     */
    override fun generateLayoutParams(p: LayoutParams): MarginLayoutParams {
        return MarginLayoutParams(p)
    }

    override fun checkLayoutParams(p: LayoutParams?): Boolean {
        return p is MarginLayoutParams
    }

    override fun generateLayoutParams(attrs: AttributeSet): MarginLayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    override fun generateDefaultLayoutParams(): MarginLayoutParams {
        return MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    // layout 阶段的缓存
    private val lineViewsCache: MutableList<MutableList<View>> = mutableListOf() // 每行的 View 列表
    private var cachedLineCount: Int = 0                                          // 有效行数
    private var lineHeights: IntArray = intArrayOf()                              // 每行高度，长度与有效行数对应（尾部可能有冗余）

    /**
     * Empties the rows used in the last pass and resets the count. Slots past cachedLineCount keep
     * their lists for reuse, and onLayout ignores them.
     */
    private fun resetLayoutCache() {
        // 逻辑上清空上一轮布局缓存（但视图本身不在这里 remove）
        if (cachedLineCount > 0) {
            for (i in 0 until cachedLineCount) lineViewsCache[i].clear()
        }
        cachedLineCount = 0
    }

    /**
     * Grows the slot list up to lineIndex and returns that row's list emptied, so a reused slot
     * never carries views from an earlier pass.
     */
    private fun obtainLineViews(lineIndex: Int): MutableList<View> {
        // 确保有这一行的槽位；没有就补齐
        while (lineViewsCache.size <= lineIndex) lineViewsCache.add(mutableListOf())
        val list = lineViewsCache[lineIndex]
        list.clear()
        return list
    }

    /**
     * Starts at 4 and then at least doubles, so size 4 with index 4 grows to 8. Rows are committed
     * in order from 0, so the first allocation always covers index 0.
     */
    private fun ensureLineHeightCapacity(lineIndex: Int) {
        if (lineIndex < lineHeights.size) return
        val newSize = if (lineHeights.isEmpty()) 4 else maxOf(lineIndex + 1, lineHeights.size * 2)
        lineHeights = lineHeights.copyOf(newSize) // Kotlin 的扩容（旧数据保留，新位默认0）
    }

    /**
     * Marks rows 0 through lineIndex as valid. The last call in a pass sets the row count that
     * onLayout walks.
     */
    private fun commitLine(lineIndex: Int, lineHeight: Int) {
        ensureLineHeightCapacity(lineIndex)
        lineHeights[lineIndex] = lineHeight
        cachedLineCount = lineIndex + 1
    }

    /**
     * Applies the wrap rule to the content width minus padding. With 200 px available and children
     * 80, 80 and 80 wide and 30, 40 and 20 tall, the third child wraps, giving 160×60 of content.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        val childCount = childCount
        var lineWidth = 0
        var viewHeight = 0
        var lineHeight = 0
        var totalWidth = 0

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)

            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin

            // A child wider than the row triggers this even on an empty row, which adds a
            // zero-height row first. The height still matches onLayout, where such a child sits
            // alone on its row.
            if (lineWidth + childWidth > widthSize - paddingLeft - paddingRight) {
                totalWidth = max(totalWidth, max(lineWidth, childWidth))
                viewHeight += lineHeight

                lineWidth = childWidth
                lineHeight = childHeight
            } else {
                lineWidth += childWidth
                lineHeight = max(lineHeight, childHeight)
            }
        }
        // The final line is added after the loop; with no visible children it is empty, so the
        // measured content is 0×0.
        totalWidth = max(totalWidth, lineWidth)
        viewHeight += lineHeight

        // Only EXACTLY specs are taken as given. AT_MOST and UNSPECIFIED take the content size
        // plus padding.
        val finalWidth = if (widthMode == MeasureSpec.EXACTLY) widthSize else totalWidth + paddingLeft + paddingRight
        val finalHeight = if (heightMode == MeasureSpec.EXACTLY) heightSize else viewHeight + paddingTop + paddingBottom
        setMeasuredDimension(finalWidth, finalHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        resetLayoutCache()

        // Rows are rebuilt from the laid-out width rather than carried over from onMeasure.
        val maxWidth = width - paddingLeft - paddingRight
        var lineWidth = 0
        var lineHeight = 0

        var currentLine = obtainLineViews(0) // 先拿第0行
        val childCount = childCount
        var lineIndex = 0

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue

            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin

            // 换行
            if (lineWidth + childWidth > maxWidth && currentLine.isNotEmpty()) {
                // 提交当前行高度
                commitLine(lineIndex, lineHeight)
                // 开启下一行
                lineIndex++
                currentLine = obtainLineViews(lineIndex)
                lineWidth = 0
                lineHeight = 0
            }

            // The isNotEmpty check above keeps a child wider than maxWidth alone on its own row,
            // instead of leaving an empty row before it.
            lineWidth += childWidth
            lineHeight = max(lineHeight, childHeight)
            currentLine.add(child)
        }
        // 提交最后一行（没有子 View 时也提交一个高度为 0 的空行）
        if (childCount == 0 || currentLine.isNotEmpty()) {
            // If every child is GONE, no row is committed and cachedLineCount stays 0, so nothing
            // is placed.
            commitLine(lineIndex, lineHeight)
        }

        // 真正布局（按有效行数 cachedLineCount 来）
        var curTop = paddingTop
        // Each child sits at its row's top plus its own top margin, so shorter children line up
        // along the top rather than being centred.
        for (line in 0 until cachedLineCount) {
            val lineViews = lineViewsCache[line]
            val lineH = lineHeights[line]

            var curLeft = paddingLeft
            for (child in lineViews) {
                val lp = child.layoutParams as MarginLayoutParams

                val childLeft = curLeft + lp.leftMargin
                val childTop = curTop + lp.topMargin
                val childRight = childLeft + child.measuredWidth
                val childBottom = childTop + child.measuredHeight

                child.layout(childLeft, childTop, childRight, childBottom)

                // Advances by the child's width plus both margins, the same width counted when
                // wrapping.
                curLeft += child.measuredWidth + lp.rightMargin + lp.leftMargin
            }
            // The row height already includes the tallest child's vertical margins.
            curTop += lineH
        }
    }
}
