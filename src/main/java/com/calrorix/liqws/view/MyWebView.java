/*
 * Forwards every onScrollChanged to each listener it holds, passing new and old offsets in the
 * order x, y, old x, old y. Listeners are called in the order they were added. Adding ignores null
 * and duplicates, and removing takes out a registered listener.
 */
package com.calrorix.liqws.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

/**
 * A WebView that tells its scroll offsets to the listeners added with addOnScrollChangeListener
 * (the goods detail's description records how far it is scrolled).
 */
public class MyWebView extends WebView {

    public interface OnScrollChangeListener {
        void onScrollChange(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    private final List<OnScrollChangeListener> scrollListeners = new ArrayList<>();

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addOnScrollChangeListener(OnScrollChangeListener listener) {
        // Duplicates are found with equals, so adding the same listener twice still gives one
        // callback per scroll.
        if (listener != null && !scrollListeners.contains(listener)) {
            scrollListeners.add(listener);
        }
    }

    public void removeOnScrollChangeListener(OnScrollChangeListener listener) {
        scrollListeners.remove(listener);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Iterates over a copy, so a listener may add or remove listeners during the callback
        // without a ConcurrentModificationException; such changes take effect from the next
        // scroll.
        for (OnScrollChangeListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrollChange(l, t, oldl, oldt);
        }
    }
}
