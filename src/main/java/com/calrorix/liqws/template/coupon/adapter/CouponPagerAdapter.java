/*
 * Page i is fragments.get(i) and the count is the list's size, with the list kept by reference.
 * FragmentPagerAdapter calls getItem only for pages it has not yet created, so later list changes
 * miss pages already made.
 */
package com.calrorix.liqws.template.coupon.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 优惠券的分页（未使用、已使用、已过期；或可用、不可用）：每页一个列表，顺序即标签顺序。
 */
public class CouponPagerAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> fragments;

    public CouponPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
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
