/*
 * Shows a two-tab pager of CommentView pages for one order, one tab for reviews still to write and
 * one for finished ones. initView reads the order id and styles the tab strip, then initData
 * builds the tabs and pages through initDefaultTab, so initView has to run first. The page views
 * live in mViews, the same list the inner adapter reads. Only the first page loads while the pages
 * are built, and a page's load callback rewrites the first tab's count.
 */
package com.calrorix.liqws.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.calrorix.liqws.R;
import com.calrorix.liqws.view.CommentView;
import com.calrorix.liqws.model.PropertyInfoModel;

import java.util.ArrayList;
import java.util.List;

public class CommentFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    private TabLayout tabLayout;
    private ViewPager mViewPager;//Tab切换内容
    private MyPagerAdapter pagerAdapter;

    private List<CommentView> mViews = new ArrayList<>();
    private String orderId = "";

    @Override
    protected int initLayoutResources() {
        return R.layout.fragment_comment;
    }

    @Override
    protected void initView(View view) {
        // Precondition: the fragment must be created with arguments, and their "orderid" string is
        // what the first page loads with.
        orderId = getArguments().getString("orderid");
        mViewPager = view.findViewById(R.id.pager);
        pagerAdapter = new MyPagerAdapter();
        mViewPager.addOnPageChangeListener(this);   //监听翻页事件

        tabLayout = view.findViewById(R.id.tabs_container);

        // The TabLayout's first child is its tab strip. Treating it as a LinearLayout lets
        // dividers be drawn between the tabs, inset 40 px at each end.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerPadding(40);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.tab_dline));

    }

    @Override
    protected void initData() {
        initDefaultTab();
    }

    @Override
    protected void setTitle(TextView textView) {
        textView.setText("商品评价");
    }

    @Override
    protected void setBack(TextView textView) {
        textView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initBroadcast() {

    }

    @Override
    protected void loginRefresh() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void initDefaultTab() {
        // Clearing first lets a rebuild start from empty. The adapter holds this same list, so it
        // sees the rebuild too.
        mViews.clear();
        tabLayout.removeAllTabs();

        String[] titles = {"待评价(0)", "已评价"};
        for (int i = 0; i < titles.length; i++) {

            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(titles[i]);
            tab.setTag(i + "");

            // Only page 0 fetches while the pages are built, with type 0 and the order id.
            CommentView flowView = new CommentView(mActivity, "");
            if (i == 0) {
                flowView.repeatGetData(i, orderId);
            }

            flowView.setLoadSuccess(new CommentView.LoadSuccess() {
                @Override
                public void success(String info, int count, int type, List<PropertyInfoModel> list1) {
                    // Whichever page reports, the count goes on tab 0. For example, count 3 gives
                    // "待评价(3)".
                    tabLayout.getTabAt(0).setText("待评价(" + count + ")");
                }
            });

            tabLayout.addTab(tab);
            mViews.add(flowView);

        }


        pagerAdapter.setTitles(titles);
        pagerAdapter.setViews(mViews);
        pagerAdapter.notifyDataSetChanged();

        mViewPager.setAdapter(pagerAdapter);
        // setupWithViewPager refills the TabLayout from the adapter's page titles, so the tabs
        // shown carry the titles array.
        tabLayout.setupWithViewPager(mViewPager);
    }

    private class MyPagerAdapter extends PagerAdapter {
        private List<? extends View> mViews = new ArrayList<>();  //数据
        private String[] titles;

        public void setTitles(String[] titles1) {
            titles = titles1;
        }

        public void setViews(List<? extends View> views) {
            this.mViews = views;
        }

        public void destroyItem(ViewGroup container, int position, Object object) {           //页卡销毁
            // The same view instance is added again by instantiateItem, so it must be detached
            // here; a view that still has a parent cannot be added again.
            container.removeView(mViews.get(position));
        }

        public Object instantiateItem(ViewGroup container, int position) {                    //页卡创建
            View view = mViews.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {                             //判断是否由对象生成界面
            // instantiateItem returns the page view itself, so comparing identity is enough.
            return view == object;
        }

        @Override
        public int getCount() {                                                              //返回页卡总数
            return mViews.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside the array. For example, position 1 with 2 titles
            // gives titles[1]. With no titles set, the title is empty.
            return titles == null ? "" : titles[position % (titles.length)];

        }


    }

    @Override
    protected void getData() {

    }

}
