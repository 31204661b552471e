/*
 * Hosts a category screen with a tab strip over a pager, a read-only search box, and a cart button
 * with a count badge. initView wires the views and reads the optional category id. initData then
 * builds the category page and starts listening for local cart-count broadcasts, and onDestroyView
 * stops that listening. Clicks go to the cart fragment, back navigation or the activity's search
 * router. The badge is refreshed from the shared Utils.carQty on resume and on each broadcast.
 */
package com.calrorix.liqws.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.calrorix.liqws.R;
import com.calrorix.liqws.adapter.MyPagerAdapter;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.view.CategoryView;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private TextView tv_back1;
    private TextView tv_search, tv_msg_count;
    private EditText et_search;
    private ImageView iv_clear;

    private TabLayout tabLayout;
    private ViewPager mViewPager;
    private MyPagerAdapter pagerAdapter;
    private List<View> mViews = new ArrayList<>();
    private boolean isBusy = false;

    /**
     * The cart fragment is created on the first click and reused afterwards, so its arguments are
     * replaced each time it is opened from here.
     */
    private CarFragment cf;
    private String categoryId = "";
    private Drawable draCar;

    @Override
    protected int initLayoutResources() {
        return R.layout.o2o_fragment_category;
    }

    @Override
    public void onClick(View v) {
        // One listener serves three views, so the clicked view's identity picks the action; clicks
        // from any other view are ignored.
        if (v == tv_search) {
            if (cf == null) {
                cf = new CarFragment();
            }
            Bundle args = new Bundle();
            args.putBoolean("show_bottom", false);
            cf.setArguments(args);
            mActivity.changeFragment(cf);
        } else if (v == tv_back1) {
            mActivity.backFragment();
        } else if (v == et_search) {
            changeFra();
        }
    }

    @Override
    protected void initBroadcast() {
    }

    @Override
    protected void loginRefresh() {

    }

    @Override
    protected void getData() {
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

    public interface OnRefreshData {
        void onRefresh(String data);
    }

    private OnRefreshData onRefreshData;

    public void setOnRefreshData(OnRefreshData onRefreshData) {
        this.onRefreshData = onRefreshData;
    }

    @Override
    public void onDestroyView() {
        // The manager stays null if receiveCarChange never ran, so the check skips unregistering
        // in that case.
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(mCarChangeReceiver);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null or empty carQty is shown as 0 here, while the broadcast handler leaves the badge
        // unchanged in that case.
        tv_msg_count.setText(TextUtils.isEmpty(Utils.carQty) ? "0" : Utils.carQty);
    }

    @Override
    protected void initView(View view) {
        // Arguments are optional; without them categoryId stays the empty string that is handed to
        // the category page.
        Bundle bundle = getArguments();
        if (bundle != null) {
            categoryId = bundle.getString("categoryid");
        }
        tv_back1 = view.findViewById(R.id.tv_back1);
        tv_back1.setOnClickListener(this);
        mViewPager = view.findViewById(R.id.pager);
        pagerAdapter = new MyPagerAdapter();
        mViewPager.addOnPageChangeListener(this);
        tabLayout = view.findViewById(R.id.tabs_container);
        tv_search = view.findViewById(R.id.tv_search);
        tv_search.setOnClickListener(this);
        tv_search.setText("");
        et_search = view.findViewById(R.id.et_search);
        tv_msg_count = view.findViewById(R.id.tv_msg_count);
        tv_msg_count.setVisibility(View.VISIBLE);
        iv_clear = view.findViewById(R.id.iv_clear);
        iv_clear.setVisibility(View.GONE);
        draCar = mActivity.getResources().getDrawable(R.drawable.o2o_search_car);
        tv_search.setCompoundDrawablesWithIntrinsicBounds(null, null, draCar, null);
        // The search box is made unfocusable and cursorless, so a tap never opens the keyboard; it
        // only fires onClick, which hands the box's current text to the search screen.
        et_search.setCursorVisible(false);
        et_search.setFocusable(false);
        et_search.setFocusableInTouchMode(false);
        et_search.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        initDefaultTab();
        receiveCarChange();
    }

    private void initDefaultTab() {
        // Clearing the views and tabs first lets this method run again without duplicating pages.
        mViews.clear();
        tabLayout.removeAllTabs();
        String[] label = {"分类", "商户"};
        // Both labels are looped over, but only index 0 gets a tab and a page, so the pager ends
        // with one CategoryView whose tab is tagged "0".
        for (int i = 0; i < label.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(label[i]);
            tab.setTag(i + "");
            //只添加分类页
            if (i == 0) {
                CategoryView categoryView = new CategoryView(mActivity);
                categoryView.setCategoryId(categoryId);
                categoryView.getData();
                tabLayout.addTab(tab);
                mViews.add(categoryView);
            }
        }
        pagerAdapter.setViews(mViews);
        pagerAdapter.notifyDataSetChanged();
        mViewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(mViewPager);
    }

    private void changeFra() {
        String searchKey = et_search.getText().toString();
        mActivity.getMainRouter().openSearch(searchKey);
    }


    @Override
    protected void setTitle(TextView tvTitle) {
    }

    @Override
    protected void setBack(TextView tvBack) {
    }

    LocalBroadcastManager broadcastManager;

    private void receiveCarChange() {
        // Registration goes through LocalBroadcastManager, so only broadcasts sent within this app
        // process with the action car_num_change reach the receiver.
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("car_num_change");
        broadcastManager.registerReceiver(mCarChangeReceiver, intentFilter);
    }

    BroadcastReceiver mCarChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Besides the action filter, the intent must also carry an extra named car_num_change
            // whose value is that same string, or the broadcast is ignored. An empty carQty leaves
            // the last shown count in place.
            String action = intent.getStringExtra("car_num_change");
            if ("car_num_change".equals(action)) {
                if (!TextUtils.isEmpty(Utils.carQty)) {
                    tv_msg_count.setText(Utils.carQty);
                }
            }
        }
    };
}
