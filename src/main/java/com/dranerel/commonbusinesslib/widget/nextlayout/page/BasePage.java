/*
 * Caches a page's view: the first getView call runs onCreateView, and every later call returns
 * that same view, ignoring the context and parent it is given.
 */
package com.dranerel.commonbusinesslib.widget.nextlayout.page;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * PullToNextLayout 的一页：视图建一次，之后复用。
 */
public abstract class BasePage {

    private View view;

    protected abstract View onCreateView(Context context, ViewGroup parent);

    public View getView(Context context, ViewGroup parent) {
        if (view == null) {
            view = onCreateView(context, parent);
        }
        return view;
    }
}
