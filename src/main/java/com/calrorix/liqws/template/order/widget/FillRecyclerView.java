/*
 * Shows a list inside another scrolling container without scrolling itself. It measures tall
 * enough for all its rows, and nested scrolling is off, so the outer container scrolls the whole
 * list.
 */
package com.calrorix.liqws.template.order.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 放在滚动视图里的列表：高度不受限地量出全部行，整张列表随外层一起滚动（自身不滚）。
 */
public class FillRecyclerView extends RecyclerView {

    public FillRecyclerView(Context context) {
        super(context);
        // All three constructors disable nested scrolling, so scroll gestures are left to the
        // parent.
        setNestedScrollingEnabled(false);
    }

    public FillRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    public FillRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // AT_MOST with a very large bound lets the layout manager measure every row. Shifting
        // right by two keeps the size inside the bits a MeasureSpec keeps for size, so it cannot
        // overwrite the mode bits. The width spec is passed through unchanged.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
