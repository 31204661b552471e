/*
 * Shows the user login screen as a two-page pager, a LoginFragment then a RegisterFragment, under
 * a custom tab strip. onCreate binds the views, then readEnterFlag takes the optional ENTER_FLAG
 * extra from the launching intent and builds the pages. The flag reaches only the LoginFragment,
 * through its arguments bundle. Two listeners keep the tab strip and the pager in step in both
 * directions, and the back and register views are handled by one click method.
 */
package com.calrorix.liqws.template.login.activity;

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
import com.calrorix.liqws.template.login.adapter.LoginPagerAdapter;
import com.calrorix.liqws.template.login.fragment.LoginFragment;
import com.calrorix.liqws.template.login.fragment.RegisterFragment;
import com.calrorix.liqws.template.login.view.CustomTabLayout;
import com.calrorix.liqws.template.user.activity.RegisterActivity;

import java.util.ArrayList;

public class UserLoginActivity extends ApActivity {
	private String[] tabTitles;
	private LoginPagerAdapter pagerAdapter;

	/**
	 * Defaults to the normal entry value and is overwritten only when the intent carries
	 * ENTER_FLAG; an extra that is present but null makes this field null.
	 */
	public String enterFlag = ENTER_FROM_NORMAL;// 判断是从哪里进入的
	/**
	 * Intent and bundle key for the entry flag; the two constants below are its known values.
	 */
	public static final String ENTER_FLAG = "ENTER_FLAG";
	public static final String ENTER_FROM_RESULT = "ENTER_FROM_RESULT";
	public static final String ENTER_FROM_NORMAL = "ENTER_FROM_NORMAL";

	private int tabIndex;

	@BindView(R.id.tabLayout)
	CustomTabLayout mCustomTabLayout;
	@BindView(R.id.viewPager)
	HackyViewPager viewPager;
	@BindView(R.id.iv_login_back)
	ImageView loginBack;
	@BindView(R.id.tv_register)
	TextView register;

	/**
	 * List order fixes page positions: index 0 is the login page, index 1 the register page,
	 * matching the order of tabTitles.
	 */
	private ArrayList<ApFragment> fragments = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.module_activity_user_login);
		ButterKnife.bind(this);
		// Must follow ButterKnife.bind, because building the pager uses viewPager and
		// mCustomTabLayout.
		readEnterFlag();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void readEnterFlag() {
		if (getIntent().hasExtra(ENTER_FLAG)) {
			enterFlag = getIntent().getStringExtra(ENTER_FLAG);
		}
		// Runs after the flag is read so the LoginFragment's bundle carries the final value.
		initTabsAndPager();
	}

	@OnClick({R.id.iv_login_back, R.id.tv_register})
	public void onClikc(View view) {
		switch (view.getId()) {
			case R.id.iv_login_back:
				finish();
				break;
			case R.id.tv_register:
				startActivity(new Intent(UserLoginActivity.this, RegisterActivity.class));
				break;
		}
	}

	/**
	 * 初始化登陆和注册相关的tab和pager
	 */
	private void initTabsAndPager() {
		// Titles are in page order, so tab 0 is account login and tab 1 is quick login.
		tabTitles = new String[] {getString(R.string.module_account_login), getString(R.string.module_quick_login)};
		LoginFragment loginFragment = new LoginFragment();
		Bundle bundle = new Bundle();
		// Passes the entry flag under the same key this activity reads, so the fragment sees the
		// caller's value.
		bundle.putString(UserLoginActivity.ENTER_FLAG, enterFlag);
		loginFragment.setArguments(bundle);
		fragments.add(loginFragment);
		fragments.add(new RegisterFragment());
		pagerAdapter = new LoginPagerAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Swiping to a page moves the tab highlight to the same position.
				mCustomTabLayout.setTabSelect(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		mCustomTabLayout.setData(tabTitles);
		mCustomTabLayout.setTabSelectListener(new CustomTabLayout.OnTabSelectListener() {
			@Override
			public void onTabSelected(int position) {
				// Tapping a tab switches the pager to the page at the same index.
				viewPager.setCurrentItem(position);
			}
		});
	}

}
