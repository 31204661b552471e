/*
 * Shows the user's coupon wallet as four swipeable tabs, each backed by a CashCouponView that
 * loads its own list through repeatGetData with a type number one higher than its tab index. The
 * screen also has an exchange-code box with scan, exchange, more and record actions. initView
 * wires the controls, and initData builds the tabs and pages through initDefaultTab. A local
 * broadcast receiver rebuilds the tabs after login and fills the code box with a scanned barcode.
 * Tab selection and page selection are kept in step in both directions, and every page selection
 * reloads that page; onDestroy detaches the mediator and unregisters the receiver.
 */
package com.calrorix.liqws.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.calrorix.liqws.R;
import com.calrorix.liqws.adapter.CommonViewsViewPagerAdapter;
import com.calrorix.liqws.base.BaseFragment;
import com.calrorix.liqws.popupwindow.WarnPopupWindow;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.KLog;
import com.calrorix.liqws.utils.KUtils;
import com.calrorix.liqws.utils.ToastCustom;
import com.calrorix.liqws.view.CashCouponView;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券(抵用券)
 */
public class CouponNewFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Holds the four coupon pages; it is hidden in onPause and shown again in onResume.
     */
    private ViewPager2 mViewPager;
    private TabLayout tabLayout;
    /**
     * Pages in tab order, where index i loads with type i + 1. Index 0 is the page refreshed after
     * an exchange succeeds, and initDefaultTab clears and refills the list.
     */
    private final List<CashCouponView> mViews = new ArrayList<>();
    /**
     * Kept so the previous mediator can be detached before the tabs are rebuilt and again on
     * destroy.
     */
    private TabLayoutMediator tabLayoutMediator;

    /**
     * Set only when the receiver is registered; while it is null, onDestroy skips unregistering.
     */
    private LocalBroadcastManager broadcastManager;
    /**
     * Exchange button backgrounds: red while the code field has any text, gray when it is empty.
     */
    private Drawable draRed, draGray;

    private ImageView iv_scan;
    private EditText et_code;
    private Button btn_exchange;
    private TextView tv_more, tv_record;

    /**
     * Created on the first record tap and reused on later taps.
     */
    private CouponRecordFragment couponRecordFragment;
    /**
     * Handed to the exchange screen from the title-bar right button; on success it reloads the
     * first page with type 1.
     */
    private CouponExchangeFragment.ExchangeOK exchangeOK;
    /**
     * Handles two local actions. login_success rebuilds all tabs, and barcode_exchange copies the
     * extra of the same name into the code field, which also recolours the button through the text
     * watcher.
     */
    private final BroadcastReceiver mLoginChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("login_success".equals(action))
                loginRefresh();
            else if ("barcode_exchange".equals(action))
                et_code.setText(intent.getStringExtra("barcode_exchange"));
        }
    };

    @Override
    protected void initBroadcast() {
        receiveLoginChange();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Failures while detaching or unregistering are only logged, so teardown never throws.
        try {
            if (tabLayoutMediator != null) tabLayoutMediator.detach();
            if (broadcastManager != null) broadcastManager.unregisterReceiver(mLoginChangeReceiver);
        } catch (Exception e) {
            KLog.eLog(e);
        }
    }

    private void receiveLoginChange() {
        broadcastManager = LocalBroadcastManager.getInstance(getMainActivity());

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("login_success");
        intentFilter.addAction("barcode_exchange");
        broadcastManager.registerReceiver(mLoginChangeReceiver, intentFilter);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps on the same view are ignored.
        if (AntiShake.check(v)) return;
        if (v == tv_right) {
            getMainActivity().getMainRouter().openCouponExchange(exchangeOK);
        } else if (v == iv_scan) {
            // The scan does not start when pwLoginShow returns true.
            if (getMainActivity().pwLoginShow()) return;
            int hasCameraPermission = ContextCompat.checkSelfPermission(getMainActivity(), Manifest.permission.CAMERA);
            // With camera permission the scanner opens directly. Without it, a warning popup asks
            // first, and only a popup result of 0 requests the permission with request code 1;
            // this method does not open the scanner after the grant.
            if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
                getMainActivity().getMainRouter().openScanCode(1);
            } else {
                WarnPopupWindow window = new WarnPopupWindow(getMainActivity());
                window.setContent("此为扫码功能，需要打开相机权限，请确认是否同意");
                window.shoPopWindow(iv_scan);
                window.setSuccessClick(result -> {
                    if (result == 0)
                        ActivityCompat.requestPermissions(getMainActivity(),
                                new String[]{Manifest.permission.CAMERA},
                                1);
                });
            }
        } else if (v == btn_exchange) {
            String exchangeCode = et_code.getText().toString();
            // An empty code only shows a prompt toast. Otherwise the dialog's success callback
            // clears the field and reloads page 0 with type 1, so a newly exchanged coupon appears
            // under the first tab.
            if (KUtils.isNull(exchangeCode)) {
                ToastCustom.showToast("请输入兑换码");
            } else {
                getMainActivity().showExchangeCouponDialog(exchangeCode, () -> {
                    et_code.setText("");
                    mViews.get(0).repeatGetData(1);
                });
            }
        } else if (v == tv_more) {
            // Opens a fixed page path in the in-app web view.
            getMainActivity().changeWebView("", "view/page/index.html?pageid=1908050003PG220816000001", 0, "");
        } else if (v == tv_record) {
            if (couponRecordFragment == null) couponRecordFragment = new CouponRecordFragment();
            getMainActivity().changeFragment(couponRecordFragment);
        }
    }

    @Override
    protected void loginRefresh() {
        try {
            initDefaultTab();
        } catch (Exception e) {
            KLog.eLog(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Together with onPause, this keeps the pager out of view whenever the fragment is not
        // resumed.
        if (mViewPager != null) mViewPager.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mViewPager != null) mViewPager.setVisibility(View.GONE);
    }

    @Override
    protected int initLayoutResources() {
        return R.layout.fragment_cashcoupon_new;
    }

    @Override
    protected void initView(View view) {
        draRed = KUtils.getResDrawable(R.drawable.bg_frame_red_center_red_50);
        draGray = KUtils.getResDrawable(R.drawable.bg_frame_gray_center_gray_coupon_50);

        // Always targets index 0, so it relies on initDefaultTab having filled mViews before an
        // exchange completes.
        exchangeOK = () -> mViews.get(0).repeatGetData(1);

        mViewPager = view.findViewById(R.id.pager_cashcoupon);
        tabLayout = view.findViewById(R.id.tabs_container_cashcoupon);
        // The title-bar right button is hidden on this screen.
        tv_right.setVisibility(View.GONE);

        TextView tv_refresh = view.findViewById(R.id.tv_refresh);
        tv_refresh.setOnClickListener(v -> {
            if (AntiShake.check(v)) return;
            getData();
        });
        iv_scan = view.findViewById(R.id.iv_scan);
        iv_scan.setOnClickListener(this);
        et_code = view.findViewById(R.id.et_code);
        et_code.setTag(R.string.product_tag, "");
        btn_exchange = view.findViewById(R.id.btn_exchange);
        btn_exchange.setOnClickListener(this);
        tv_more = view.findViewById(R.id.tv_more);
        tv_more.setOnClickListener(this);
        tv_record = view.findViewById(R.id.tv_record);
        tv_record.setOnClickListener(this);
        // Only afterTextChanged acts: the button turns red for a length of 1 or more and gray for
        // a length of 0.
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                btn_exchange.setBackground(s.length() > 0 ? draRed : draGray);
            }
        });
    }

    @Override
    protected void getData() {
    }

    @Override
    protected void initData() {
        initDefaultTab();
    }

    @Override
    protected void setTitle(TextView tv_title) {
        if (tv_title == null) return;
        tv_title.setText("我的券包");
    }

    @Override
    protected void setBack(TextView tv_back) {
        if (tv_back == null) return;
        tv_back.setVisibility(View.VISIBLE);
        tv_back.setOnClickListener(v -> {
            if (AntiShake.check(v)) return;
            getMainActivity().backFragment();
        });
    }

    /**
     * Rebuilds the tabs and pages from scratch, and is safe to call again, as login does. The old
     * views, mediator, tab listeners and tabs are removed first. Four tabs and four views are
     * created, and only view 0 starts loading at once. A new adapter and mediator are installed,
     * and a page callback is registered.
     */
    private void initDefaultTab() {
        mViews.clear();
        if (tabLayoutMediator != null) tabLayoutMediator.detach();
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.removeAllTabs();
        String[] titles = new String[]{"全部", "促销券", "专享券", "运费券"};
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(titles[i]);
            tab.setTag(String.valueOf(i));

            CashCouponView cashCouponView = getCashCouponView(i);
            tabLayout.addTab(tab);
            mViews.add(cashCouponView);
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager only when it is not already on that page, so the page callback
                // selecting the tab does not bounce back here.
                int postion = tab.getPosition();
                if (mViewPager.getCurrentItem() != postion)
                    mViewPager.setCurrentItem(postion, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        mViewPager.setAdapter(new CommonViewsViewPagerAdapter<>(mViews));
        // attach() repopulates the tabs from the adapter, taking each tab's text from titles by
        // position.
        tabLayoutMediator = new TabLayoutMediator(tabLayout, mViewPager,
                (tab, position) -> tab.setText(titles[position]));

        tabLayoutMediator.attach();
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Each time a page is selected, it is reloaded with type position + 1; for
                // example, swiping to position 2 calls repeatGetData(3) on that page's view.
                mViews.get(position).repeatGetData(position + 1);
                // Selects the matching tab only if it exists and is not already selected, which
                // avoids a loop with onTabSelected.
                if (tabLayout.getTabCount() > position) {
                    TabLayout.Tab tab = tabLayout.getTabAt(position);
                    if (tab != null && !tab.isSelected()) {
                        tab.select();
                    }
                }
            }
        });
    }

    private CashCouponView getCashCouponView(int index) {
        CashCouponView cashCouponView = new CashCouponView(getMainActivity());
        // Each view gets a success listener that does nothing, and only the view at index 0 loads
        // when it is created; the other views load when their page is first selected.
        cashCouponView.setOnSuccess((s, s1, f) -> {
        });
        if (index == 0) cashCouponView.repeatGetData(1);

        return cashCouponView;
    }
}
