/*
 * Shows one adapter page at a time as its only child. onInterceptTouchEvent takes over a vertical
 * drag once it passes the threshold in a direction the current page can no longer scroll.
 * onTouchEvent then changes page on ACTION_UP according to the drag direction. show swaps the
 * child, optionally slides the new page in, updates position and notifies the listener. Nothing is
 * shown until setAdapter is called.
 */
package com.dranerel.commonbusinesslib.widget.nextlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.dranerel.commonbusinesslib.widget.nextlayout.adapter.NextLayoutAdapter;

/**
 * 上拉看下一页（如商品信息页拉到底后上拉进入详情页）：一次显示一页；当前页已滚到底时再上拉超过阈值进入
 * 下一页，已在顶端时下拉回到上一页；换页带滑动动画（动画距离减去 setmAnimationOffset 的偏移）。
 */
public class PullToNextLayout extends FrameLayout {

    private NextLayoutAdapter adapter;
    private OnItemSelectListener listener;
    /**
     * -1 means no page is shown. setAdapter resets it, so show does not skip the start index as a
     * repeat.
     */
    private int position = -1;
    private int animationOffset;
    private float downY;
    private final int threshold;

    public PullToNextLayout(Context context) {
        this(context, null);
    }

    public PullToNextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Six times the touch slop; for example, a slop of 8px gives 48px.
        threshold = ViewConfiguration.get(context).getScaledTouchSlop() * 6;
    }

    public void setAdapter(NextLayoutAdapter adapter, int startPosition) {
        this.adapter = adapter;
        this.position = -1;
        show(startPosition, false, false);
    }

    public void setmAnimationOffset(int offset) {
        this.animationOffset = offset;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public void goNext() {
        if (adapter != null && position < adapter.getCount() - 1) {
            show(position + 1, true, true);
        }
    }

    public void goPrevious() {
        if (adapter != null && position > 0) {
            show(position - 1, false, true);
        }
    }

    private void show(int index, boolean fromBottom, boolean animate) {
        // Out-of-range indexes and the current index are ignored. For example, a start index at or
        // past the count shows nothing.
        if (adapter == null || index < 0 || index >= adapter.getCount() || index == position) {
            return;
        }
        View view = adapter.getView(index, this);
        // The adapter may return a view that is still attached elsewhere, so it is detached before
        // being added here.
        if (view.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
        removeAllViews();
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Before the first layout getHeight is 0, so the page appears without sliding.
        if (animate && getHeight() > 0) {
            // Example: height 1000 and offset 200 start the page 800px below the top, or above it
            // when going back.
            float distance = Math.max(0, getHeight() - animationOffset);
            view.setTranslationY(fromBottom ? distance : -distance);
            view.animate().translationY(0).setDuration(300).start();
        }
        position = index;
        if (listener != null) {
            listener.onItemSelect(index, view);
            // onPageSwitched fires only for animated changes, so the page from setAdapter reports
            // through onItemSelect alone.
            if (animate) {
                listener.onPageSwitched(fromBottom, index);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View page = getChildCount() > 0 ? getChildAt(0) : null;
        if (page == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down event is not intercepted, so the page still receives it and can scroll
                // or take taps.
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Example with a 48px threshold: dragging up by 60px while the page cannot scroll
                // down is intercepted as a move to the next page. Dragging down past the threshold
                // at the top is intercepted as a move back.
                return (dy < -threshold && !page.canScrollVertically(1))
                        || (dy > threshold && !page.canScrollVertically(-1));
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only ACTION_UP changes the page; intermediate moves do not move the page.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            if (dy < -threshold) {
                goNext();
            } else if (dy > threshold) {
                goPrevious();
            }
        }
        // Returning true keeps the rest of the gesture coming here after interception.
        return true;
    }
}
