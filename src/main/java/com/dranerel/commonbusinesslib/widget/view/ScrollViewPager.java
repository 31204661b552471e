/*
 * A ViewPager that never reacts to touch; pages change only through code.
 */
package com.dranerel.commonbusinesslib.widget.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 主界面各页的 ViewPager：页由底部标签切换，手指左右滑动不翻页（页内的横向列表照常滑动）。
 */
public class ScrollViewPager extends ViewPager {

    public ScrollViewPager(Context context) {
        super(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting sends touches to the page's children; never consuming means the pager
        // never starts a drag.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
