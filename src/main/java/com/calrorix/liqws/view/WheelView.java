/*
 * A one-column picker on a ScrollView. setItems fills an inner vertical layout with fixed-height
 * rows plus OFFSET blank rows at each end, so the first and last items can reach the middle row.
 * onMeasure sizes the view to exactly 2 * OFFSET + 1 rows. When a touch ends, settle waits until
 * the scroll position stops changing, then snaps to the nearest row through setSelection.
 * setSelection clamps the index, scrolls, recolours the rows and notifies the listener; before
 * setItems, items is empty, so it does nothing.
 */
package com.calrorix.liqws.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calrorix.liqws.utils.UtilsDensity;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel (the city popup's province, city and district columns): it shows a few
 * rows around the selected item, and when a scroll stops it settles on the nearest item, which
 * becomes the selection.
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private static final int OFFSET = 1; // rows shown above and below the selected one
    private final LinearLayout views;
    private final List<String> items = new ArrayList<>();
    private int itemHeight;
    private int selectedIndex;
    private OnWheelViewListener listener;
    private final Runnable settle = new Runnable() {
        // Scroll position seen at the previous check, or -1 when no settle is under way.
        private int lastY = -1;

        @Override
        public void run() {
            int y = getScrollY();
            // The first check always differs from -1, so settling waits at least 50 ms; it stops
            // when two checks 50 ms apart see the same position.
            if (y != lastY) { // still moving
                lastY = y;
                postDelayed(this, 50);
                return;
            }
            lastY = -1;
            // Because of the blank top row, item i sits in the middle row when y = i * itemHeight.
            // With 40 px rows, y = 100 gives round(2.5) = 3.
            if (itemHeight > 0) setSelection(Math.round(y / (float) itemHeight));
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    public void setItems(List<String> list) {
        items.clear();
        if (list != null) items.addAll(list);
        views.removeAllViews();
        itemHeight = UtilsDensity.dip2px(40f);
        // One blank row above and one below the items: three items give five TextViews.
        for (int i = 0; i < items.size() + OFFSET * 2; i++) {
            int index = i - OFFSET;
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setText(index >= 0 && index < items.size() ? items.get(index) : "");
            views.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        }
        // Selection returns to the first item without scrolling or notifying the listener; only
        // the colours change.
        selectedIndex = 0;
        refresh();
    }

    /** Scrolls to the item at index (clamped to the list) and selects it. */
    public void setSelection(int index) {
        if (items.isEmpty()) return;
        // Clamps to 0..size-1: -3 selects 0, and 10 in a 4-item list selects 3.
        selectedIndex = Math.max(0, Math.min(index, items.size() - 1));
        // The scroll is posted and happens later, while the recolouring and the listener call
        // below run at once, before it finishes.
        post(() -> smoothScrollTo(0, selectedIndex * itemHeight));
        refresh();
        if (listener != null) listener.onSelected(selectedIndex, items.get(selectedIndex));
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String getSelectedItem() {
        return items.isEmpty() ? "" : items.get(selectedIndex);
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (itemHeight > 0) {
            // Forces the height to OFFSET * 2 + 1 rows whatever the parent asks, such as 3 rows of
            // 40 dp = 120 dp; before setItems, the parent's spec stands.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * (OFFSET * 2 + 1), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Both lift and cancel start a settle check; removing any queued one first keeps a single
        // polling chain.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            removeCallbacks(settle);
            postDelayed(settle, 50);
        }
        return super.onTouchEvent(ev);
    }

    private void refresh() {
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i - OFFSET == selectedIndex ? Color.BLACK : Color.GRAY);
        }
    }
}
