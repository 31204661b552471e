/*
 * Shows the order's coupons on two pages, usable and unusable, with a CustomTabLayout above a
 * pager. The coupon data arrives as a CouponVoBean parcel in the intent. Its two lists are handed
 * to EnableCouponFragment and DisableCouponFragment through argument bundles. The tab row and the
 * pager drive each other: a swipe highlights the matching tab, and a tab click moves the pager.
 */
package com.calrorix.liqws.template.orderdetails.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranerel.commonbusinesslib.base.fragment.ApFragment;
import com.dranerel.commonbusinesslib.widget.view.HackyViewPager;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.balance.CouponVoBean;
import com.calrorix.liqws.template.bean.balance.UnableCouponListBean;
import com.calrorix.liqws.template.bean.balance.UseCouponListBean;
import com.calrorix.liqws.template.coupon.adapter.CouponPagerAdapter;
import com.calrorix.liqws.template.coupon.activity.ExchangeCouponsActivity;
import com.calrorix.liqws.template.order.widget.CustomTabLayout;
import com.calrorix.liqws.template.orderdetails.fragment.DisableCouponFragment;
import com.calrorix.liqws.template.orderdetails.fragment.EnableCouponFragment;

import java.util.ArrayList;

public class CouponsAvailableActivity extends AppCompatActivity {
    @BindView(R.id.iv_back)
    ImageView backBtn;
    @BindView(R.id.viewPager)
    HackyViewPager viewPager;
    @BindView(R.id.tv_common_name)
    TextView title;
    @BindView(R.id.tv_common_right_title)
    TextView tv_common_right_title;
    @BindView(R.id.tabLayout)
    CustomTabLayout mCustomTabLayout;
    private EnableCouponFragment enableFragment;
    private DisableCouponFragment disableFragment;
    private CouponVoBean couponVo;
    private ArrayList<UseCouponListBean> useCoupons;
    private ArrayList<UnableCouponListBean> unableCoupons;
    private ArrayList<ApFragment> fragments = new ArrayList<>();
    private CouponPagerAdapter pagerAdapter;
    private String[] tabTitles;
    private String isCouponNew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_coupons_available);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initData() {
        title.setText(getString(R.string.module_coupon_name));
        // The exchange entry is hidden but stays bound to onClick, which opens
        // ExchangeCouponsActivity.
        tv_common_right_title.setVisibility(View.GONE);
        tv_common_right_title.setText(getString(R.string.module_exchange_name));
        couponVo = getIntent().getParcelableExtra("coupon");
        isCouponNew = getIntent().getStringExtra("is_coupon_new");
        // Null when the intent has no "coupon" extra; then only a warning shows and initViews
        // never runs, so tabs and pager stay empty.
        if (couponVo == null) {
            ToastUtil.showWarning(this, "数据不能为空");
        } else {
            useCoupons = couponVo.getUseCouponList();
            unableCoupons = couponVo.getUnableCouponList();
            initViews();
        }
    }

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

    private void initViews() {
        // Title order must match the fragments list below, index 0 usable and index 1 unusable,
        // because tab index and page index are used as one.
        tabTitles = new String[]{getString(R.string.module_enable_coupon), getString(R.string.module_unavailable_coupon)};
        Bundle bundle = new Bundle();
        // Argument keys; the receiving fragments must read the same strings.
        bundle.putParcelableArrayList("couponList", useCoupons);
        bundle.putString("is_coupon_new", isCouponNew);
        enableFragment = new EnableCouponFragment();
        enableFragment.setArguments(bundle);
        disableFragment = new DisableCouponFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putParcelableArrayList("disCoupon", unableCoupons);
        disableFragment = new DisableCouponFragment();
        disableFragment.setArguments(bundle2);
        fragments.add(enableFragment);
        fragments.add(disableFragment);
        pagerAdapter = new CouponPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // setTabSelect also fires the tab listener, which calls setCurrentItem on the page
                // already shown; ViewPager does not report that as a new selection, so the round
                // trip stops here.
                mCustomTabLayout.setTabSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Each setData call appends a new set of tabs, so it is called once here.
        mCustomTabLayout.setData(tabTitles);
        // Clicks recolor tabs only when a listener is set, so this registration is what lets a
        // click move both the tabs and the pager.
        mCustomTabLayout.setTabSelectListener(new CustomTabLayout.TabSelectListener() {
            @Override
            public void onTabSelected(int pos) {
                // Moving the pager fires onPageSelected, which highlights the tab again through
                // setTabSelect.
                viewPager.setCurrentItem(pos);
            }
        });
    }
}
