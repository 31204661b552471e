/*
 * Category screen with two swipeable pages under a tab bar of three tabs: a sort page that
 * receives the channel id from the launching intent, and a merchant page. Two listeners keep the
 * pager and the tabs in step by mapping tab positions 0 and 2 to page positions 0 and 1; the
 * middle tab maps to no page. The search icon replaces this screen with the search result screen,
 * and the back icon just closes it.
 */
package com.calrorix.liqws.template.category.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.base.fragment.ApFragment;
import com.dranerel.commonbusinesslib.widget.view.HackyViewPager;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.category.adapter.CategoryPagerAdapter;
import com.calrorix.liqws.template.category.fragment.CommercialTenantFragment;
import com.calrorix.liqws.template.category.fragment.SortFragment;
import com.calrorix.liqws.template.product.activity.ProductSearchResultActivity;

import java.util.ArrayList;

public class ProductCategroyActivity extends ApActivity {
    /**
     * Intent extra key for the channel id. The same key is reused to pass the id on in the sort
     * page's arguments.
     */
    public static final String EXTRA_CHANNEL_ID_KEY = "EXTRA_CHANNEL_ID";

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    HackyViewPager viewPager;
    @BindView(R.id.searchIV)
    ImageView searchIV;
    @BindView(R.id.img_back)
    ImageView img_back;
    private CategoryPagerAdapter pagerAdapter;
    private ArrayList<ApFragment> fragments;
    private String channelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_product_categroy);
        ButterKnife.bind(this);
        // Null when the extra is missing; it is passed on unchanged.
        channelId = this.getIntent().getStringExtra(EXTRA_CHANNEL_ID_KEY);
        setupTabs();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setupTabs() {
        fragments = new ArrayList<>();
        SortFragment typeFragment = new SortFragment();
        Bundle sortBundle = new Bundle();
        sortBundle.putString(EXTRA_CHANNEL_ID_KEY, channelId);
        typeFragment.setArguments(sortBundle);

        // The merchant page gets no arguments, so the channel id reaches only the sort page.
        CommercialTenantFragment brandFragment = new CommercialTenantFragment();
        fragments.add(typeFragment);
        fragments.add(brandFragment);

        // The adapter serves the pages in list order, so sort is page 0 and merchant is page 1.
        pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        // three tabs for two pages: the untitled middle tab has no page
        tabLayout.addTab(tabLayout.newTab().setText(mContext.getString(R.string.main_exemption)));
        tabLayout.addTab(tabLayout.newTab().setText(""));
        tabLayout.addTab(tabLayout.newTab().setText(mContext.getString(R.string.brand_title)));

        // The listener is set after the tabs are added, so the automatic selection of the first
        // added tab fires no callback. The pager starts on page 0 anyway, which matches that tab.
        // Selecting the middle tab leaves the pager on whatever page it was showing.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // tab -> page
                if (tab.getPosition() == 0) {
                    viewPager.setCurrentItem(0);
                } else if (tab.getPosition() == 2) {
                    viewPager.setCurrentItem(1);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // page -> tab
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    // Selecting a tab in code fires onTabSelected, which then asks the pager for
                    // the page it is already on.
                    tabLayout.getTabAt(0).select();
                } else if (position == 1) {
                    tabLayout.getTabAt(2).select();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.searchIV, R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.searchIV:
                Intent intent = new Intent(mContext, ProductSearchResultActivity.class);
                // Marks the launch as coming from this screen's search icon. This activity then
                // finishes, so going back from the results does not return here.
                intent.putExtra("EXTRA_ACTION", "ENTER_FROM_SEARCH");
                mContext.startActivity(intent);
                finish();
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }
}
