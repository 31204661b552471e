/*
 * A ViewPager for use inside a vertical list. It keeps the parent from intercepting touches from
 * finger down until the gesture ends. It tells an optional OnMoveListener when a touch starts and
 * when it ends, so a caller can pause auto-advance during the drag.
 */
package com.dranerel.commonbusinesslib.widget.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放在竖向列表里的横向 ViewPager（轮播图）：手指按下后不让父视图拦截横向滑动；按下与抬起时告知
 * OnMoveListener（轮播在拖动时暂停）。
 */
public class HorizontalScrollViewPager extends ViewPager {

    public interface OnMoveListener {
        void onMoveStart();

        void onMoveEnd();
    }

    private OnMoveListener onMoveListener;

    public HorizontalScrollViewPager(Context context) {
        super(context);
    }

    public HorizontalScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMoveListener(OnMoveListener listener) {
        this.onMoveListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The request lasts for the whole gesture, whatever its direction, until up or
                // cancel releases it.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (onMoveListener != null) {
                    onMoveListener.onMoveStart();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel is handled like up, so onMoveEnd follows every onMoveStart even when the
                // parent steals the gesture.
                getParent().requestDisallowInterceptTouchEvent(false);
                if (onMoveListener != null) {
                    onMoveListener.onMoveEnd();
                }
                break;
            default:
                break;
        }
        // The base pager still handles every event, so swiping between pages works as usual.
        return super.dispatchTouchEvent(ev);
    }
}
