/*
 * A centred horizontal row of dots, one per page. setCount rebuilds the dots, setSelectedIndex
 * marks one of them, and refresh redraws all of them. refresh uses the images set by
 * setIndicatorStyle, or a drawn oval for any state whose image is 0.
 */
package com.dranerel.commonbusinesslib.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 轮播图的指示点：一排圆点，当前页的点用选中样式（setIndicatorStyle 给出图片，默认深色/浅色圆点）。
 */
public class IndicatorView extends LinearLayout {

    /**
     * A value of 0 means no image has been set, and refresh draws a colored oval instead.
     */
    private int selectedRes;
    private int normalRes;
    private int count;
    private int selected;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setIndicatorStyle(int selectedRes, int normalRes) {
        this.selectedRes = selectedRes;
        this.normalRes = normalRes;
        // refresh only updates dots that already exist, so calling this before setCount is
        // harmless and the style is kept for the dots setCount adds later.
        refresh();
    }

    public void setCount(int count) {
        // A negative count is treated as 0, which clears all dots; the selection goes back to the
        // first dot.
        this.count = Math.max(0, count);
        this.selected = 0;
        removeAllViews();
        // Each dot is 6 dp square with half that as its margin on each side; for example, at
        // density 2 a dot is 12 px with 6 px margins.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < this.count; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = size / 2;
            addView(dot, lp);
        }
        refresh();
    }

    public void setIndicatorCount(int count) {
        setCount(count);
    }

    public void setSelectedIndex(int index) {
        if (count > 0) {
            // Wraps any index into range, so a looping banner can pass its raw position; with
            // count 3, index 4 gives 1 and index -1 gives 2.
            selected = ((index % count) + count) % count;
            refresh();
        }
    }

    public void setCurrentIndicator(int index) {
        setSelectedIndex(index);
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            ImageView dot = (ImageView) getChildAt(i);
            boolean on = i == selected;
            int res = on ? selectedRes : normalRes;
            // Each of the two states falls back to its own oval separately, so a style can set an
            // image for just one state.
            if (res != 0) {
                dot.setImageResource(res);
            } else {
                GradientDrawable d = new GradientDrawable();
                d.setShape(GradientDrawable.OVAL);
                d.setColor(on ? Color.parseColor("#E60012") : Color.parseColor("#CCCCCC"));
                dot.setImageDrawable(d);
            }
        }
    }
}
