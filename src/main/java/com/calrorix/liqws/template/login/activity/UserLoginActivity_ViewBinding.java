/*
 * Binds the UserLoginActivity fields for the pager, the tab strip, the register text and the back
 * image by view id, and sends clicks on the last two to the activity's onClikc method. The
 * constructor fills the fields and attaches the listeners. unbind, allowed once, nulls the fields
 * and detaches both listeners.
 */
package com.calrorix.liqws.template.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranerel.commonbusinesslib.widget.view.HackyViewPager;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.login.view.CustomTabLayout;

public class UserLoginActivity_ViewBinding implements Unbinder {
	private UserLoginActivity target;
	private View registerView;
	private View loginBackView;

	@UiThread
	public UserLoginActivity_ViewBinding(UserLoginActivity target) {
		// The decor view is the search root, so every id is looked up across the whole activity
		// window.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public UserLoginActivity_ViewBinding(UserLoginActivity target, View source) {
		this.target = target;

		View view;
		// Throws IllegalStateException at bind time if the id is missing or the view is not a
		// HackyViewPager.
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", HackyViewPager.class);
		target.mCustomTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mCustomTabLayout'", CustomTabLayout.class);
		// The description names both the field and onClikc, so a missing view is reported for
		// both.
		view = Utils.findRequiredView(source, R.id.tv_register, "field 'register' and method 'onClikc'");
		target.register = Utils.castView(view, R.id.tv_register, "field 'register'", TextView.class);
		registerView = view;
		// Debounced, so repeated taps before the listener re-enables reach onClikc once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClikc(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.iv_login_back, "field 'loginBack' and method 'onClikc'");
		target.loginBack = Utils.castView(view, R.id.iv_login_back, "field 'loginBack'", ImageView.class);
		loginBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClikc(p0);
			}
		});

	}

	@Override
	@CallSuper public void unbind() {
		UserLoginActivity target = this.target;
		// A second call fails here; target is nulled before the fields so the guard works.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.viewPager = null;
		target.mCustomTabLayout = null;
		target.register = null;
		target.loginBack = null;

		// Removing the listeners drops their captured reference to the activity.
		registerView.setOnClickListener(null);
		registerView = null;
		loginBackView.setOnClickListener(null);
		loginBackView = null;
	}
}
