/*
 * A ViewPager that treats an IllegalArgumentException from the base intercept check as not
 * intercepting.
 */
package com.dranerel.commonbusinesslib.widget.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager 在多指手势下偶尔抛出 IllegalArgumentException（pointerIndex out of range）：吞掉它，这次触摸不拦截。
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false passes the touch on to the child views instead of letting the
            // exception crash the app.
            return false;
        }
    }
}
