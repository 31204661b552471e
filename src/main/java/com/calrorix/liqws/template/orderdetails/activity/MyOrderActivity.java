/*
 * Shows the user's orders under two tabs, online orders and scan-buy records, by switching between
 * two fragments in the fl_content container. initData runs from onCreate and again from
 * onNewIntent. It builds fresh fragment instances, selects the online tab with the listener
 * detached, and shows the first fragment. After that, each radio change calls showFragment with
 * the tab's position. The "index" extra reaches only OnlineOrderFragment as an argument; this
 * screen opens on the first tab either way.
 */
package com.calrorix.liqws.template.orderdetails.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.base.fragment.ApFragment;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.orderdetails.fragment.OnlineOrderFragment;
import com.calrorix.liqws.template.orderdetails.fragment.ScanBuyFragment;

import java.util.ArrayList;

/**
 * 类描述:全部订单界面
 */
public class MyOrderActivity extends ApActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tv_common_name)
    TextView title;
    @BindView(R.id.rb_online_order)
    RadioButton onlineOrder;//线上订单
    @BindView(R.id.rb_scan_buy)
    RadioButton scanBuy;//扫码记录
    @BindView(R.id.rg_group)
    RadioGroup radioGroup;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    private ArrayList<ApFragment> fragments;
    /**
     * Read from the "index" extra, defaulting to 0, and passed unchanged into
     * OnlineOrderFragment's arguments.
     */
    int tabIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_my_order);
        ButterKnife.bind(this);
        initTitle();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent in initData would still return the intent that created the
        // activity, and the new index would be ignored.
        setIntent(intent);
        initData();
    }

    private void initTitle() {
        title.setText(getString(R.string.module_all_order));
    }

    private void initData() {
        tabIndex = getIntent().getIntExtra("index", 0);
        // A new list means new fragment objects, so createFragments must run before showFragment
        // looks up positions in it.
        fragments = new ArrayList<>();
        createFragments();
        // The listener is detached first, so check does not reach onCheckedChanged and the
        // first fragment is shown directly below.
        radioGroup.setOnCheckedChangeListener(null);
        radioGroup.check(R.id.rb_online_order);
        showFragment(0);
        radioGroup.setOnCheckedChangeListener(this);

    }

    @OnClick({ R.id.iv_back })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Tab ids map to list positions in the order createFragments adds them: online is 0,
        // scan-buy is 1; any other id does nothing.
        switch (checkedId) {
            case R.id.rb_online_order:
                showFragment(0);
                break;
            case R.id.rb_scan_buy:
                showFragment(1);
                break;
        }
    }

    public void createFragments() {
        // Only the online fragment receives arguments; ScanBuyFragment is created without any.
        Bundle bundle = new Bundle();
        OnlineOrderFragment onlineOrderFragment = new OnlineOrderFragment();
        bundle.putInt("index", tabIndex);
        onlineOrderFragment.setArguments(bundle);
        fragments.add(onlineOrderFragment);
        fragments.add(new ScanBuyFragment());
    }

    /**
     * Only the fragment at position can be newly added; the others are touched only if already
     * added, so each fragment is attached on its first selection. A position outside the list
     * selects none. Fragments of an earlier list (a new intent, a recreation) are removed.
     */
    public void showFragment(int position) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Example: after onNewIntent, the old online fragment still sits in fl_content but is not
        // in the new list. It is removed in the same transaction that adds the new one at position
        // 0.
        for (Fragment added : getSupportFragmentManager().getFragments()) {
            if (added.getId() == R.id.fl_content && !fragments.contains(added)) {
                fragmentTransaction.remove(added);
            }
        }
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == position) {
                if (fragment.isAdded()) {
                    fragmentTransaction.show(fragment);
                } else {
                    fragmentTransaction.add(R.id.fl_content, fragment);
                }
            } else {
                if (fragment.isAdded()) {
                    fragmentTransaction.hide(fragment);
                }
            }
        }
        // commit schedules the transaction rather than running it at once, so a fragment added
        // here reports isAdded as false until the transaction executes.
        fragmentTransaction.commit();

    }

}
