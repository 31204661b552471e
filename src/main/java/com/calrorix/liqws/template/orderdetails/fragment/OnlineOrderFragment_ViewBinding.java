/*
 * Binds an OnlineOrderFragment's tab strip and pager by id through ButterKnife, and
 * initPagerAndTabs uses both right after binding. unbind nulls them once and throws on a second
 * call.
 */
package com.calrorix.liqws.template.orderdetails.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranerel.commonbusinesslib.widget.view.HackyViewPager;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.order.widget.CustomTabLayout;

public class OnlineOrderFragment_ViewBinding implements Unbinder {
  private OnlineOrderFragment fragment;

  @UiThread
  public OnlineOrderFragment_ViewBinding(OnlineOrderFragment fragment, View source) {
    this.fragment = fragment;

    fragment.mCustomTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mCustomTabLayout'", CustomTabLayout.class);
    fragment.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", HackyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineOrderFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that a repeated unbind is caught by the null check above.
    this.fragment = null;

    fragment.mCustomTabLayout = null;
    fragment.viewPager = null;
  }
}
