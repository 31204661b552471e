/*
 * Computes spacing around each RecyclerView item from a RecyclerViewItemOffsets configuration
 * tagged by a key string. getItemOffsets takes left and right from horizontalOffsets, and derives
 * top and bottom from the vertical-edge flag. horizontalOffsets can split the combined left and
 * right spacing evenly across grid spans, or else fall back to per-edge checks.
 * isLastHorizontalEdge and isLastVerticalEdge decide, for each layout manager type, whether an
 * item sits in the trailing column or the last row, so that trailing gap can be dropped when edges
 * are excluded.
 */
package com.calrorix.liqws.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.calrorix.liqws.utils.KUtils.orZero

/**
 * 以 [key] 标识的列表项偏移装饰。
 */
internal class KeyedItemOffsetsDecoration(
    val key: String,
    private val offsets: RecyclerViewItemOffsets
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Without vertical edges, top is always 0 and bottom is dropped only for items in the last
        // row, so rows are separated by bottom offsets alone; an item with no adapter position
        // keeps its bottom.
        val horizontalOffsets = horizontalOffsets(view, parent, state)
        outRect.set(
            horizontalOffsets.first,
            if (offsets.includeVerticalEdge) offsets.top else 0,
            horizontalOffsets.second,
            if (offsets.includeVerticalEdge || !isLastVerticalEdge(view, parent, state)) offsets.bottom else 0
        )
    }

    private fun horizontalOffsets(
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ): Pair<Int, Int> {
        // Even distribution applies only to a GridLayoutManager with a known position and a
        // positive span count; a null result falls through to the per-edge rule below.
        if (offsets.distributeGridHorizontalSpacing) {
            val distributedOffsets = distributedGridHorizontalOffsets(view, parent)
            if (distributedOffsets != null) {
                return distributedOffsets
            }
        }

        // 不含边缘时左侧不留间距，右侧仅在最后一列不留间距
        val includeHorizontalEdge = offsets.includeHorizontalEdge
        val left = if (includeHorizontalEdge) offsets.left else 0
        // A vertical LinearLayoutManager counts every item as the last horizontal edge, so each
        // right offset is dropped whenever edges are excluded.
        val right = if (includeHorizontalEdge || !isLastHorizontalEdge(view, parent, state)) offsets.right else 0
        return left to right
    }

    private fun distributedGridHorizontalOffsets(view: View, parent: RecyclerView): Pair<Int, Int>? {
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return null
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return null

        val spanCount = layoutManager.spanCount
        if (spanCount <= 0) return null

        // Clamping keeps the index in [0, spanCount-1] and the size in [1, spanCount-index], so
        // odd lookup values cannot push the formulas past the row.
        val currentSpanIndex = layoutManager.spanSizeLookup
            .getSpanIndex(position, spanCount)
            .coerceIn(0, spanCount - 1)
        val currentSpanSize = layoutManager.spanSizeLookup
            .getSpanSize(position)
            .coerceIn(1, spanCount - currentSpanIndex)
        val totalHorizontalSpacing = offsets.left + offsets.right
        // Zero or negative total spacing gives no horizontal offset at all, rather than taking the
        // per-edge fallback.
        if (totalHorizontalSpacing <= 0) return 0 to 0

        // 这里复用原有左右间距作为网格整体水平间距，并按统一公式平均分给每个格子。
        return if (offsets.includeHorizontalEdge) {
            // With 3 spans and a total of 30, span 0 gets 30/10, span 1 gets 20/20 and span 2 gets
            // 10/30, so both outer edges are 30 and each inner gap is 10+20=30.
            val left = totalHorizontalSpacing - currentSpanIndex * totalHorizontalSpacing / spanCount
            val right = (currentSpanIndex + currentSpanSize) * totalHorizontalSpacing / spanCount
            left to right
        } else {
            // In the same grid without edges, the spans get 0/20, 10/10 and 20/0, which keeps
            // every inner gap at 30 and both outer edges at 0.
            val left = currentSpanIndex * totalHorizontalSpacing / spanCount
            val right = totalHorizontalSpacing - (currentSpanIndex + currentSpanSize) * totalHorizontalSpacing / spanCount
            left to right
        }
    }

    private fun isLastHorizontalEdge(
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ): Boolean {
        val layoutManager = parent.layoutManager
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return false

        // Uses the layout state's count when it is positive, otherwise the adapter's count passed
        // through orZero.
        val itemCount = state.itemCount.takeIf { it > 0 } ?: parent.adapter?.itemCount.orZero()
        return when (layoutManager) {
            is GridLayoutManager -> {
                val spanSize = layoutManager.spanSize(position)
                val spanIndex = layoutManager.spanIndex(position)
                spanIndex + spanSize >= layoutManager.spanCount
            }
            is StaggeredGridLayoutManager -> {
                staggeredSpanIndex(view, position, layoutManager.spanCount) >= layoutManager.spanCount - 1
            }
            is LinearLayoutManager -> {
                layoutManager.orientation != RecyclerView.HORIZONTAL || position == itemCount - 1
            }
            else -> position == itemCount - 1
        }
    }

    private fun isLastVerticalEdge(
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ): Boolean {
        val layoutManager = parent.layoutManager
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return false

        val itemCount = state.itemCount.takeIf { it > 0 } ?: parent.adapter?.itemCount.orZero()
        // A grid item is in the last row when its span group matches the group of the final item.
        // A staggered item is in it when it is among the final spanCount positions. A horizontal
        // linear list treats every item as the last row.
        return when (layoutManager) {
            is GridLayoutManager -> layoutManager.spanSizeLookup.getSpanGroupIndex(position, layoutManager.spanCount) ==
                layoutManager.spanSizeLookup.getSpanGroupIndex(itemCount - 1, layoutManager.spanCount)
            is StaggeredGridLayoutManager -> position >= itemCount - layoutManager.spanCount
            is LinearLayoutManager -> layoutManager.orientation != RecyclerView.VERTICAL || position == itemCount - 1
            else -> position == itemCount - 1
        }
    }

    private fun GridLayoutManager.spanIndex(position: Int): Int {
        return spanSizeLookup.getSpanIndex(position, spanCount)
    }

    private fun GridLayoutManager.spanSize(position: Int): Int {
        return spanSizeLookup.getSpanSize(position)
    }

    private fun staggeredSpanIndex(view: View, position: Int, spanCount: Int): Int {
        val layoutParams = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams
        val spanIndex = layoutParams?.spanIndex ?: RecyclerView.NO_POSITION
        // Missing layout params or an out-of-range span index fall back to position modulo
        // spanCount; for example, position 7 with 3 spans gives 1.
        return if (spanIndex in 0 until spanCount) spanIndex else position % spanCount
    }
}
