/*
 * Page i is fragments.get(i) and the page count is the list's size; the list is kept by reference.
 * FragmentPagerAdapter calls getItem only for pages it has not already created.
 */
package com.calrorix.liqws.template.category.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/** 分类与收藏页的两页：按给出的顺序放这些 fragment */
public class CategoryPagerAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;

    public CategoryPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
