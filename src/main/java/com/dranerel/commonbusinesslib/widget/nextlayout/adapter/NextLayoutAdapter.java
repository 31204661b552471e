/*
 * Serves pages to a paging layout: getCount is the list size, and getView passes the stored
 * context to the page at that position, which builds its view once and returns it from then on.
 */
package com.dranerel.commonbusinesslib.widget.nextlayout.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dranerel.commonbusinesslib.widget.nextlayout.page.BasePage;

import java.util.List;

/**
 * PullToNextLayout 的各页。
 */
public class NextLayoutAdapter {

    private final Context context;
    /**
     * The list is kept as passed in, so later changes to it change getCount.
     */
    private final List<? extends BasePage> pages;

    public NextLayoutAdapter(Context context, List<? extends BasePage> pages) {
        this.context = context;
        this.pages = pages;
    }

    public int getCount() {
        return pages.size();
    }

    public View getView(int position, ViewGroup parent) {
        return pages.get(position).getView(context, parent);
    }
}
