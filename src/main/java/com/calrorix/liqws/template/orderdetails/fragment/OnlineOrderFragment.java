/*
 * Hosts five order-list fragments as pages of a swipeable pager beneath a custom tab strip.
 * initPagerAndTabs creates a fresh fragment for each page and hands them to an OrderPagerAdapter
 * built on the child fragment manager. It then wires two listeners so that swiping to a page
 * highlights its tab and tapping a tab moves the pager, which keeps the two in step. The "index"
 * argument chooses the page shown first.
 */
package com.calrorix.liqws.template.orderdetails.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranerel.commonbusinesslib.base.fragment.ApFragment;
import com.dranerel.commonbusinesslib.widget.view.HackyViewPager;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.order.widget.CustomTabLayout;

import java.util.ArrayList;

public class OnlineOrderFragment extends ApFragment {
    @BindView(R.id.viewPager)
    HackyViewPager viewPager;
    @BindView(R.id.tabLayout)
    CustomTabLayout mCustomTabLayout;

    private View rootView;
    private String[] tabTitles;
    private OrderPagerAdapter pagerAdapter;
    /**
     * Cleared and refilled on every initPagerAndTabs call, so a recreated view never appends a
     * second set of pages. Position i here and position i in tabTitles must describe the same
     * page.
     */
    private ArrayList<ApFragment> fragmentList;
    private Fragment currentFragment;

    public OnlineOrderFragment() {
        fragmentList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.module_fragment_online_order, container, false);
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    private void initViews() {
        initPagerAndTabs();
    }

    private void initPagerAndTabs() {
        tabTitles = new String[]{getString(R.string.module_all), getString(R.string.module_unpaid), getString(R.string.module_wait_receiving)
                , getString(R.string.module_completed), getString(R.string.module_canceled)};
        // Defaults to 0 when the key is absent, but the fragment must have been given an arguments
        // Bundle.
        int index = getArguments().getInt("index",0);

        fragmentList.clear();
        fragmentList.add(new AllOrderFragment());
        fragmentList.add(new OrderUnpaidFragment());
        fragmentList.add(new WaitReceiveOrderFragment());
        fragmentList.add(new CompletedOrderFragment());
        fragmentList.add(new CanceledOrderFragment());

        pagerAdapter = new OrderPagerAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                mCustomTabLayout.setTabSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mCustomTabLayout.setData(tabTitles);
        mCustomTabLayout.setTabSelectListener(new CustomTabLayout.TabSelectListener() {
            @Override
            public void onTabSelected(final int position) {
                viewPager.setCurrentItem(position);
            }
        });

        // Only the values 1, 2 and 3 move the pager and the tab here; for example, 2 shows the
        // third fragment and its title. Any other value leaves the pager at position 0, where
        // setAdapter put it.
        if(index == 1){
            viewPager.setCurrentItem(index);
            mCustomTabLayout.setTabSelect(index);
        }else if(index ==2){
            viewPager.setCurrentItem(index);
            mCustomTabLayout.setTabSelect(index);
        }else if(index ==3){
            viewPager.setCurrentItem(index);
            mCustomTabLayout.setTabSelect(index);
        }

    }

}
