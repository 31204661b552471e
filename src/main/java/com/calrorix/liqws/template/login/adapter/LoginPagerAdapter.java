/*
 * Serves a given list of fragments to a ViewPager, one page per list entry, in list order.
 */
package com.calrorix.liqws.template.login.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dranerel.commonbusinesslib.base.fragment.ApFragment;

import java.util.List;

/**
 * 登录页的两页：账号登录与快捷登录（注册）两个 Fragment。
 */
public class LoginPagerAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference, not copied. The page count follows the list's size, and getItem throws
     * IndexOutOfBoundsException for a position outside it.
     */
    private final List<ApFragment> fragments;

    public LoginPagerAdapter(FragmentManager fm, List<ApFragment> fragments) {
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
