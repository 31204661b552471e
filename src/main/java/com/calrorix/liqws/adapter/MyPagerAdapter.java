/*
 * Pages through a list of views that the caller builds. instantiateItem adds the view for a
 * position to the container and returns that same view as the page key, which is why
 * isViewFromObject compares by identity, and destroyItem removes it again. Titles come from a
 * separate array set through setTitles.
 */
package com.calrorix.liqws.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyPagerAdapter extends PagerAdapter {
    private String[] CONTENT;
    private List<? extends View> mViews = new ArrayList<>();

    public void setTitles(String[] t) {
        CONTENT = t;
    }

    public void setViews(List<? extends View> mViews) {
        this.mViews = mViews;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Positions past the end of the current list are skipped, so nothing is removed if the
        // list was replaced by a shorter one.
        if (position < mViews.size())
            container.removeView(mViews.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = null;
        if (position < mViews.size())
            view = mViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (CONTENT == null)
            return "";
        // Titles wrap by modulo; for example, three titles and position 4 give CONTENT[1].
        return CONTENT[position % CONTENT.length];
    }
}
