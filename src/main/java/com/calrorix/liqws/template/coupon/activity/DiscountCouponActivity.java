/*
 * Shows the coupon screen as three pages (unused, used and expired), each a fragment in a
 * swipeable pager under a custom tab strip. onCreate inflates the layout and binds views.
 * initViews then sets the header texts, and initPages builds the titles, fragments and adapter.
 * The pager and the tab strip each report selection to the other, so swiping and tapping stay in
 * step. The header's right text opens the exchange screen, and the back icon closes this one.
 */
package com.calrorix.liqws.template.coupon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.base.fragment.ApFragment;
import com.dranerel.commonbusinesslib.widget.view.HackyViewPager;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.coupon.adapter.CouponPagerAdapter;
import com.calrorix.liqws.template.coupon.fragment.DiscountCouponExpiredFragment;
import com.calrorix.liqws.template.coupon.fragment.DiscountCouponUnusedFragment;
import com.calrorix.liqws.template.coupon.fragment.DiscountCouponUsedFragment;
import com.calrorix.liqws.template.coupon.view.CustomTabLayout;

import java.util.ArrayList;

/**
 * @描述 优惠券
 */
public class DiscountCouponActivity extends ApActivity implements View.OnClickListener {
    @BindView(R.id.tv_common_name)
    TextView title;
    @BindView(R.id.tv_common_right_title)
    TextView useCoupon;
    @BindView(R.id.iv_back)
    ImageView backBtn;
    /**
     * Not bound by annotation, so it stays null until initViews looks it up; initPages must run
     * after that lookup.
     */
    private CustomTabLayout tabLayout;
    @BindView(R.id.viewPager)
    HackyViewPager viewPager;

    private String[] tabTitles;
    private ArrayList<ApFragment> fragments = new ArrayList<ApFragment>();
    private CouponPagerAdapter pagerAdapter;
    private int initialTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_discount_coupon);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        title.setText(getString(R.string.module_coupon_name));
        useCoupon.setVisibility(View.VISIBLE);
        useCoupon.setText(getString(R.string.module_exchange_name));
        tabLayout = (CustomTabLayout) findViewById(R.id.tabLayout);
        viewPager = (HackyViewPager) findViewById(R.id.viewPager);
        initPages();
    }

    private void initPages() {
        // Titles and fragments are matched by index, so the order of these three strings must
        // equal the order of the fragments added below.
        tabTitles = new String[]{getString(R.string.module_coupon_unused), getString(R.string.module_coupon_used), getString(R.string.module_coupon_expired)};
        fragments.add(new DiscountCouponUnusedFragment());
        fragments.add(new DiscountCouponUsedFragment());
        fragments.add(new DiscountCouponExpiredFragment());
        pagerAdapter = new CouponPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Swipes move the tab highlight, and the tab listener below moves the pager, giving a
        // two-way link between them.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout.setData(tabTitles);
        tabLayout.setTabSelectListener(new CustomTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                viewPager.setCurrentItem(position);
            }
        });
        // Page 0 is already shown after setAdapter, so only 1 or 2 need a move; for example,
        // initialTab 2 opens the expired page, while 3 or more is ignored as out of range.
        if (initialTab != 0 && initialTab < 3) {
            viewPager.setCurrentItem(initialTab);
        }
    }

    /**
     * Called through the ButterKnife binding for the two ids listed; any other view falls to the
     * default branch and does nothing.
     */
    @Override
    @OnClick({R.id.iv_back, R.id.tv_common_right_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_common_right_title:
                startActivity(new Intent(this, ExchangeCouponsActivity.class));
                break;
            default:
                break;
        }
    }
}
