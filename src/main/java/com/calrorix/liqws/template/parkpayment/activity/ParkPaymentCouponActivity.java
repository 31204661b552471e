/*
 * Lists the user's parking coupons on three swipeable tabs (unused, used, expired) and offers a
 * button that opens the coupon exchange screen. onCreate binds the views, then initView sets the
 * title bar and builds the pager. The ViewPager and the CustomTabLayout each forward their
 * selection to the other, so swiping and tapping stay in step. The "type" extra from the launching
 * screen is handed only to the unused-coupon page.
 */
package com.calrorix.liqws.template.parkpayment.activity;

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
import com.calrorix.liqws.template.coupon.activity.ExchangeCouponsActivity;
import com.calrorix.liqws.template.coupon.view.CustomTabLayout;
import com.calrorix.liqws.template.parkpayment.fragmemt.ParkCouponExpiredFragment;
import com.calrorix.liqws.template.parkpayment.fragmemt.ParkCouponUnusedFragment;
import com.calrorix.liqws.template.parkpayment.fragmemt.ParkCouponUsedFragment;

import java.util.ArrayList;

/**
 * 停车优惠券页面
 */
public class ParkPaymentCouponActivity extends ApActivity implements View.OnClickListener {
    @BindView(R.id.tv_common_right_title)
    TextView useCoupon;
    @BindView(R.id.tv_common_name)
    TextView title;
    @BindView(R.id.iv_back)
    ImageView backBtn;
    @BindView(R.id.viewPager)
    HackyViewPager viewPager;
    CustomTabLayout tabLayout;
    /**
     * The page order must match tabTitles: index 0 is unused, 1 is used and 2 is expired.
     */
    private ArrayList<ApFragment> fragments = new ArrayList<>();
    private CouponPagerAdapter pagerAdapter;
    private String[] tabTitles;
    /**
     * The page to open first; only 1 or 2 cause a jump, because 0 is already the pager's first
     * page.
     */
    private int initPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_discount_coupon);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        // 设置标题，右上角按钮显示的标识
        title.setText(getString(R.string.module_coupon_name));
        useCoupon.setVisibility(View.VISIBLE);
        useCoupon.setText(getString(R.string.module_exchange_name));
        tabLayout = (CustomTabLayout) findViewById(R.id.tabLayout);
        // ButterKnife has already bound viewPager at this point; this line assigns it again from
        // the same id.
        viewPager = (HackyViewPager) findViewById(R.id.viewPager);
        initTabsAndPager();
    }

    private void initTabsAndPager() {
        tabTitles = new String[]{getString(R.string.module_coupon_unused), getString(R.string.module_coupon_used), getString(R.string.module_coupon_expired)};
        // This may be null when the launcher sets no "type"; it is passed on unchanged in the
        // unused page's arguments.
        String type = getIntent().getStringExtra("type"); // 优惠券的使用,是从哪儿点进去的
        ParkCouponUnusedFragment parkCouponUnusedFragment = new ParkCouponUnusedFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        parkCouponUnusedFragment.setArguments(bundle);
        fragments.add(parkCouponUnusedFragment);
        fragments.add(new ParkCouponUsedFragment());
        fragments.add(new ParkCouponExpiredFragment());

        pagerAdapter = new CouponPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        // Swiping the pager moves the tab highlight; only onPageSelected acts.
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
        // The reverse link: tapping a tab switches the pager page.
        tabLayout.setTabSelectListener(new CustomTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                viewPager.setCurrentItem(position);
            }
        });

        // 选择显示那个位置的条目
        if (initPosition != 0 && initPosition < 3) {
            viewPager.setCurrentItem(initPosition);
        }
    }

    /**
     * Clicks reach this method through the listeners the binding class sets; the switch dispatches
     * on the view id and ignores any other id.
     */
    @OnClick({R.id.iv_back, R.id.tv_common_right_title})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back: //返回按钮
                ParkPaymentCouponActivity.this.finish();
                break;
            case R.id.tv_common_right_title: //兑换按钮
                Intent intent = new Intent(ParkPaymentCouponActivity.this, ExchangeCouponsActivity.class);
                intent.putExtra("exchange_coupon", "parkCoupon"); // 兑换停车券
                startActivity(intent);
                break;
        }

    }
}
