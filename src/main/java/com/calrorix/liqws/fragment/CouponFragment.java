/*
 * Shows the user's coupons in three tabs (unused, used, expired), each a CashCouponView that loads
 * its own list by type 1 to 3. initView wires up the pager, the "兑换" header button and the
 * exchange callback. initData then builds the tabs and pages through initDefaultTab, which a login
 * broadcast also reruns. Selecting a page loads it, and a finished exchange reloads the first
 * page. The pager is hidden while the fragment is paused and shown again on resume.
 */
package com.calrorix.liqws.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.calrorix.liqws.R;
import com.calrorix.liqws.adapter.MyPagerAdapter;
import com.calrorix.liqws.view.CashCouponView;

import java.util.ArrayList;
import java.util.List;

public class CouponFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private TabLayout tabLayout;
    private ViewPager mViewPager;//Tab切换内容
    private MyPagerAdapter pagerAdapter;
    private int tabIndex = 0;
    private TextView tv_refresh;

    private List<CashCouponView> mViews = new ArrayList<>();


    @Override
    protected void initBroadcast() {
        //登录状体监听广播,
        receiveLoginChange();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // broadcastManager stays null until receiveLoginChange runs, so nothing is
            // unregistered if registration never happened. Errors here are swallowed.
            if (broadcastManager != null && mLoginChangeReceiver != null) {
                broadcastManager.unregisterReceiver(mLoginChangeReceiver);
            }
        } catch (Exception e) {
        }
    }

    //登录状态监听广播
    LocalBroadcastManager broadcastManager;
    BroadcastReceiver mLoginChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only intents whose "login_success" extra equals that same string trigger a rebuild.
            // Other intents carrying this action are ignored.
            if ("login_success".equals(intent.getStringExtra("login_success"))) {
                loginRefresh();
            }
        }
    };

    private void receiveLoginChange() {
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("login_success");
        broadcastManager.registerReceiver(mLoginChangeReceiver, intentFilter);
    }

    @Override
    public void onClick(View view) {
        if (view == tv_right) {
            // tv_right is inherited and turned into the "兑换" button in initView. The exchange page
            // receives exchangeOK so it can reload the unused tab.
            mActivity.getMainRouter().openCouponExchange(exchangeOK);
        }
    }

    private CouponExchangeFragment.ExchangeOK exchangeOK;

    @Override
    protected void loginRefresh() {
        try {
            // Any exception from the rebuild is swallowed. Since initDefaultTab clears first, a
            // failure can leave a partly rebuilt set of tabs.
            initDefaultTab();
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onResume() {
        super.onResume();
        // mViewPager is null until initView runs, so both lifecycle hooks guard it.
        if (mViewPager != null)
            mViewPager.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mViewPager != null)
            mViewPager.setVisibility(View.GONE);
    }

    @Override
    protected int initLayoutResources() {
        return R.layout.fragment_cashcoupon;
    }

    @Override
    protected void initView(View view) {
        // One exchange callback per view creation, handed to the exchange page on every "兑换" click.
        exchangeOK = new CouponExchangeFragment.ExchangeOK() {
            @Override
            public void change() {
                // After a successful exchange, the first tab (type 1) is reloaded.
                mViews.get(0).repeatGetData(1);
            }
        };
        mViewPager = view.findViewById(R.id.pager_cashcoupon);
        pagerAdapter = new MyPagerAdapter();
        mViewPager.addOnPageChangeListener(this);   //监听翻页事件


        tabLayout = view.findViewById(R.id.tabs_container_cashcoupon);

        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("兑换");
        tv_right.setOnClickListener(this);

        tv_refresh = view.findViewById(R.id.tv_refresh);
        tv_refresh.setOnClickListener(v -> {
            getData();
        });


    }

    @Override
    protected void initData() {
        initDefaultTab();
    }

    @Override
    protected void setTitle(TextView textView) {
        if (textView == null) return;
        textView.setText("优惠券");
    }

    @Override
    protected void setBack(TextView textView) {
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setOnClickListener(v -> {
                mActivity.backFragment();
            });
        }
    }

    @Override
    protected void getData() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pages map to coupon types by position + 1. For example, selecting "已过期" at position 2
        // loads type 3, and this happens each time a page becomes selected.
        tabIndex = position;
        //数据填充
        mViews.get(position).repeatGetData(position + 1);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void initDefaultTab() {
        // Clearing first makes a login refresh rebuild the three pages from scratch instead of
        // appending to the old ones.
        mViews.clear();
        tabLayout.removeAllTabs();

        String[] titles = {"未使用", "已使用", "已过期"};

        for (int i = 0; i < titles.length; i++) {

            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(titles[i]);
            tab.setTag(i + "");

            CashCouponView flowView = new CashCouponView(mActivity);
            //设置回掉事件
            flowView.setOnSuccess(new CashCouponView.OnSuccess() {
                @Override
                public void onNotice(int type, int count, int totals) {

                }

                @Override
                public void stroll() {
                    // The stroll action closes this page and switches the main navigation to entry
                    // 0.
                    mActivity.backFragment();
                    mActivity.navigationClick(0);
                }

                @Override
                public void onCheck(String id, String couponName, float discount) {

                }
            });


            //默认 加载第一个tab
            if (i == 0) {
                // The first tab loads on build. Selecting it later reloads it.
                flowView.repeatGetData(i + 1);
            }

            tabLayout.addTab(tab);
            mViews.add(flowView);

        }


        // The adapter gets the titles and pages before it is attached. setupWithViewPager then
        // rebuilds the tabs from those titles and ties them to the pages.
        pagerAdapter.setTitles(titles);
        pagerAdapter.setViews(mViews);
        pagerAdapter.notifyDataSetChanged();

        mViewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(mViewPager);
    }
}
