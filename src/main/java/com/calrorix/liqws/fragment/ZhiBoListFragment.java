/*
 * Hosts three tabs over a ViewPager, each page a ZhiBoView built with its tab index. initTab, run
 * from initData, builds the views, loads page 0 straight away and binds the tabs to the pager;
 * later pages load when onPageSelected fires. A page can ask to switch tabs through its ChangePage
 * callback. onDestroyView detaches the adapters and clears recycler caches, drawables and Glide's
 * memory cache.
 */
package com.calrorix.liqws.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.calrorix.liqws.R;
import com.calrorix.liqws.adapter.MyPagerAdapter;
import com.calrorix.liqws.utils.UtilsGlide;
import com.calrorix.liqws.view.ZhiBoView;

import java.util.ArrayList;
import java.util.List;

public class ZhiBoListFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private TabLayout tab_layout;
    private ViewPager view_pager;
    /**
     * The index matches both the tab position and the page position. Only initTab fills this list.
     */
    private List<ZhiBoView> mViews = new ArrayList<>();
    private MyPagerAdapter pagerAdapter;
    /**
     * Shadows the base field of the same name and is assigned in initView from the same id.
     */
    private TextView tv_back;
    private ImageView iv_bg;
    private int pageIndex = 0;

    @Override
    protected int initLayoutResources() {
        return R.layout.fragment_zhibo_list;
    }

    @Override
    protected void loginRefresh() {

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Teardown swallows any exception, so a failing step skips the remaining steps without
        // crashing.
        try {
            tab_layout.removeAllViews();
            view_pager.setAdapter(null);
            view_pager.removeAllViews();
            for (int i = 0; i < mViews.size(); i++) {
                // A zero cache size and a null adapter release each page's held item views before
                // those views are removed.
                mViews.get(i).getMRecyclerView().setItemViewCacheSize(0);
                mViews.get(i).getMRecyclerView().setAdapter(null);
                mViews.get(i).getMRecyclerView().removeAllViews();
            }
            unbindDrawables(mFragmentView);
            Glide.get(mActivity).clearMemory();
            Glide.with(iv_bg).clear(iv_bg);
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View view) {
        if (view == tv_back) {
            mActivity.backFragment();
        }
    }

    @Override
    protected void initView(View view) {
        view_pager = view.findViewById(R.id.view_pager);
        pagerAdapter = new MyPagerAdapter();
        view_pager.addOnPageChangeListener(this);
        tv_back = view.findViewById(R.id.tv_back);
        iv_bg = view.findViewById(R.id.iv_bg);
        UtilsGlide.loadViewHeight(mActivity, "https://images.shop.example/O2O/Static/Page/Live/241210/head.png", iv_bg);
        // Replaces the click listener BaseFragment set on this view; both listeners call
        // backFragment.
        tv_back.setOnClickListener(this);
        tab_layout = view.findViewById(R.id.tab_layout);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tab_layout.getLayoutParams();
        // Places the tabs below the header image whatever rule the layout gives them.
        layoutParams.addRule(RelativeLayout.BELOW, R.id.iv_bg);
        tab_layout.setLayoutParams(layoutParams);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        initTab();
    }

    @Override
    protected void setTitle(TextView title) {
        if (title != null) {
            title.setText("商城直播间");
        }
    }

    @Override
    protected void setBack(TextView back) {
        if (back != null) {
            back.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void initBroadcast() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        pageIndex = position;
        // The guard keeps a position beyond the built views from indexing mViews. repeatGetData is
        // called every time a page is selected, not only the first time.
        if (position < mViews.size()) {
            mViews.get(pageIndex).repeatGetData(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void initTab() {
        // Clearing first lets initTab run again without duplicating tabs or pages.
        mViews.clear();
        tab_layout.removeAllTabs();
        String[] strings = new String[]{"正在直播", "直播预告", "直播回放"};
        for (int i = 0; i < strings.length; i++) {
            TabLayout.Tab tab = tab_layout.newTab();
            tab.setText(strings[i]);
            tab.setTag(i);
            tab_layout.addTab(tab);
            ZhiBoView zhiBoView = new ZhiBoView(mActivity, i);
            zhiBoView.setChangePage(new ZhiBoView.ChangePage() {
                @Override
                public void change(int position) {
                    // Out-of-range requests are ignored. A valid request selects the tab, and the
                    // pager follows once setupWithViewPager has linked them.
                    if (position < tab_layout.getTabCount()) {
                        tab_layout.getTabAt(position).select();
                    }
                }
            });
            // Only the first page loads up front; the others wait for onPageSelected.
            if (i == 0) {
                zhiBoView.repeatGetData(0);
            }
            mViews.add(zhiBoView);
        }
        pagerAdapter.setTitles(strings);
        // The adapter gets its titles and views before it is attached, so the pager's first layout
        // already has all three pages.
        pagerAdapter.setViews(mViews);
        pagerAdapter.notifyDataSetChanged();
        view_pager.setAdapter(pagerAdapter);
        tab_layout.setupWithViewPager(view_pager);
        // Guards against an empty tab list. Selecting tab 0 and setting item 0 put both the tabs
        // and the pager on the first page.
        if (tab_layout.getTabCount() > 0) {
            tab_layout.getTabAt(0).select();
            view_pager.setCurrentItem(0);
        }
    }
}
