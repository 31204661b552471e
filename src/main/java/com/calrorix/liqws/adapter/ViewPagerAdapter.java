/*
 * Pages through a caller-supplied list of prebuilt views. instantiateItem adds the view for a
 * position to the container and returns that same view as the page key. destroyItem removes it
 * again, and isViewFromObject matches the two by identity. Page titles come from a separate array
 * that setTitles sets.
 */
package com.calrorix.liqws.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private String[] CONTENT;

    public void setTitles(String[] contents) {
        this.CONTENT = contents;
    }

    private List<? extends View> mViews = new ArrayList<>();


    /**
     * The list is only replaced here, with no notifyDataSetChanged, so the caller has to refresh
     * the pager.
     */
    public void setViews(List<? extends View> views) {
        this.mViews = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (CONTENT == null) {
            return "";
        }
        // Titles wrap with modulo: with 3 titles, position 4 returns CONTENT[1].
        return CONTENT[position % CONTENT.length];
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
