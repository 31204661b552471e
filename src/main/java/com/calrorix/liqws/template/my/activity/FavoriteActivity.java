/*
 * Shows favorite products and favorite merchants as two pages of a ViewPager driven by a three-tab
 * TabLayout. Tabs 0 and 2 map to pages 0 and 1, and two listeners keep tab and page in step in
 * both directions. The back image closes the screen.
 */
package com.calrorix.liqws.template.my.activity;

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
import com.calrorix.liqws.template.my.fragment.MerchantFragment;
import com.calrorix.liqws.template.my.fragment.ProductFragment;

import java.util.ArrayList;

public class FavoriteActivity extends ApActivity {
/*
 *
 * 个人中心商品收藏，商户收藏
 *
 */
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    HackyViewPager viewPager;
    /**
     * List order fixes the page index: ProductFragment is page 0 and MerchantFragment is page 1.
     */
    private ArrayList<ApFragment> fragments;
    private CategoryPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_favorites);
        ButterKnife.bind(this);

        initViewPager();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    private void initViewPager(){

        fragments=new ArrayList<>();

        ProductFragment sortFragment=new ProductFragment();
        MerchantFragment commercialTenantFragment=new MerchantFragment();
        fragments.add(sortFragment);
        fragments.add(commercialTenantFragment);

        pagerAdapter=new CategoryPagerAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(pagerAdapter);

        // the middle tab is an empty spacer, so tab 2 maps to page 1
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.module_product_name)));
        tabLayout.addTab(tabLayout.newTab().setText(""));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.module_merchant)));


        // Selecting tab 1 matches neither branch, so the current page stays as it is.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition()==0){
                    viewPager.setCurrentItem(0);
                }else if (tab.getPosition()==2){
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
        // Swiping to a page selects the matching tab. That fires onTabSelected, which asks for the
        // page already shown, so the two listeners do not keep calling each other.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position==0){
                    tabLayout.getTabAt(0).select();
                }else if (position==1){
                    // Page 1 selects tab 2, which skips the spacer; getTabAt relies on the three
                    // tabs added above.
                    tabLayout.getTabAt(2).select();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * img_back is the only click target here, and it finishes the activity.
     */
    @OnClick({R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

}
