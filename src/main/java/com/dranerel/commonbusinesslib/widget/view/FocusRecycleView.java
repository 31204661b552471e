/*
 * A horizontal RecyclerView for use inside a vertical scroller. Neither it nor its children can
 * take focus. Each gesture first keeps the parent from intercepting, then hands the touch back to
 * the parent once the drag turns mostly vertical.
 */
package com.dranerel.commonbusinesslib.widget.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 竖向列表里的横向 RecyclerView：不抢焦点（不让外层列表跳到它），横向拖动时不让外层拦截。
 */
public class FocusRecycleView extends RecyclerView {

    private float downX;
    private float downY;

    public FocusRecycleView(Context context) {
        this(context, null);
    }

    public FocusRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
        setFocusableInTouchMode(false);
        // Children cannot take focus either, so an item gaining focus cannot make the outer list
        // scroll to it.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Claims the gesture from the start, so the parent cannot take it before the
                // direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Compares the distance moved from the down point on each axis; for example, dx 10
                // and dy 4 keeps the touch, while dx 3 and dy 8 lets the parent intercept and
                // scroll. A tie counts as horizontal.
                boolean horizontal = Math.abs(ev.getX() - downX) >= Math.abs(ev.getY() - downY);
                getParent().requestDisallowInterceptTouchEvent(horizontal);
                break;
            default:
                // Up, cancel and pointer events give interception back to the parent.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
