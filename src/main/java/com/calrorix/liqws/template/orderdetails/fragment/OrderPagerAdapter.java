/*
 * Serves pages from a fixed fragment list. Position n returns the nth fragment, and the page count
 * is the list's size.
 */
package com.calrorix.liqws.template.orderdetails.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 线上订单的分页：每页一个订单列表（全部、待支付、待收货、已完成、已取消），顺序即标签顺序。
 */
public class OrderPagerAdapter extends FragmentPagerAdapter {

    /**
     * The caller's list is kept, not copied. A position beyond its size throws from get.
     */
    private final List<? extends Fragment> fragments;

    public OrderPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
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
