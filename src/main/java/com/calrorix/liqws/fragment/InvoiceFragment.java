/*
 * Shows a two-tab pager of InvoiceView pages, one for orders that can be invoiced and one for
 * orders already invoiced. initData builds the tabs, the views and the adapter. Selecting a page
 * records its index in tabIndex and reloads that view. A local "login_success" broadcast,
 * registered in initBroadcast and unregistered in onDestroy, reloads the current page through
 * loginRefresh. This happens only while the main activity reports this fragment as the one shown.
 */
package com.calrorix.liqws.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.calrorix.liqws.R;
import com.calrorix.liqws.base.BaseFragment;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.KLog;
import com.calrorix.liqws.utils.KUtils;
import com.calrorix.liqws.view.InvoiceView;

import java.util.ArrayList;
import java.util.List;

public class InvoiceFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private ViewPager mViewPager;
    private final List<InvoiceView> mViews = new ArrayList<>();
    private TabLayout tabLayout;
    private MyPagerAdapter pagerAdapter;
    /**
     * Index of the selected page, written by onPageSelected and read by loginRefresh. It starts at
     * 0 to match the first page, which initDefaultTab loads up front.
     */
    private int tabIndex = 0;
    LocalBroadcastManager broadcastManager;

    private final BroadcastReceiver mLoginChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver reacts only when the extra named "login_success" holds that same
            // string; receiving the action alone is not enough.
            if ("login_success".equals(intent.getStringExtra("login_success"))) {
                loginRefresh();
            }
        }
    };

    @Override
    protected void initBroadcast() {
        receiveLoginChange();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // broadcastManager is only set in receiveLoginChange, so the null check covers a fragment
        // whose broadcast setup never ran. Any unregister error is logged.
        try {
            if (broadcastManager != null)
                broadcastManager.unregisterReceiver(mLoginChangeReceiver);
        } catch (Exception e) {
            KLog.eLog(e);
        }
    }

    private void receiveLoginChange() {
        broadcastManager = LocalBroadcastManager.getInstance(getMainActivity());
        IntentFilter filter = new IntentFilter();
        filter.addAction("login_success");
        broadcastManager.registerReceiver(mLoginChangeReceiver, filter);
    }

    @Override
    protected int initLayoutResources() {
        return R.layout.fragment_invoice;
    }

    /**
     * 登录成功刷新接口
     */
    @Override
    protected void loginRefresh() {
        // The refresh runs only when the simple class name matches the fragment the main activity
        // reports as shown. It indexes mViews with tabIndex, so initDefaultTab must have filled
        // the list first.
        if (this.getClass().getSimpleName().equals(getMainActivity().getShowFragment()))
            mViews.get(tabIndex).repeatGetData(tabIndex);
    }

    @Override
    protected void initView(View rootView) {
        mViewPager = rootView.findViewById(R.id.pager);
        pagerAdapter = new MyPagerAdapter();
        mViewPager.addOnPageChangeListener(this);
        tabLayout = rootView.findViewById(R.id.tabs_container);
        // The TabLayout's first child is treated as its LinearLayout tab strip, so dividers can be
        // drawn between tabs with 40 px of padding.
        LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
        tabStrip.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        tabStrip.setDividerPadding(40);
        tabStrip.setDividerDrawable(KUtils.getResDrawable(R.drawable.tab_dline));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        initDefaultTab();
    }

    @Override
    protected void setTitle(TextView textView) {
        if (textView == null) return;
        textView.setText("集中开票");
    }

    @Override
    protected void setBack(TextView textView) {
        if (textView != null) textView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void getData() {
    }

    @Override
    public void onClick(View view) {
        // The AntiShake result is ignored, and no view is handled here.
        AntiShake.check(view);
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int tabIndex) {
        // The index is stored before the reload so a later login refresh reloads the same page.
        this.tabIndex = tabIndex;
        mViews.get(tabIndex).repeatGetData(tabIndex);
    }


    @Override
    public void onPageScrollStateChanged(int i) {
    }

    /**
     * 初始化tab
     */
    private void initDefaultTab() {
        // Clearing the views and tabs first lets this method run again without duplicating pages.
        mViews.clear();
        tabLayout.removeAllTabs();
        final String[] titles = {"可开票订单", "已开票订单"};
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(titles[i]);
            tab.setTag(String.valueOf(i));
            InvoiceView invoiceView = new InvoiceView(getMainActivity());
            // Only the first page loads when it is created; the second loads when onPageSelected
            // reaches it.
            if (i == 0)
                invoiceView.repeatGetData(i);
            tabLayout.addTab(tab);
            mViews.add(invoiceView);
        }
        // The adapter gets its titles and views before it is attached. setupWithViewPager then
        // fills the tab row from the adapter's page titles.
        pagerAdapter.setTitles(titles);
        pagerAdapter.setViews(mViews);
        pagerAdapter.notifyDataSetChanged();
        mViewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * ViewPager Adapter
     */
    private static class MyPagerAdapter extends PagerAdapter {

        /**
         * setViews replaces this list with the fragment's own list by reference, so getCount
         * follows mViews.
         */
        private List<? extends View> mViews = new ArrayList<>();
        private String[] CONTENT;

        public void setTitles(String[] CONTENT) {
            this.CONTENT = CONTENT;
        }

        public void setViews(List<? extends View> views) {
            this.mViews = views;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Views are only detached here, never recreated, so instantiateItem can add the same
            // instance back later.
            container.removeView(mViews.get(position));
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
            // Positions wrap around the title array: with two titles, position 2 returns the first
            // title. A missing array yields an empty title.
            return CONTENT[position % CONTENT.length];
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself, so an identity check is enough.
            return view == object;
        }
    }
}
