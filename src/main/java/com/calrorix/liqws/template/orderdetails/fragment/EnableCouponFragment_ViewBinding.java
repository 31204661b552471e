/*
 * Binds an EnableCouponFragment's coupon list and empty-state panel by id from its inflated layout
 * through ButterKnife, and releases both on unbind. The lookups fail at bind time if a view is
 * missing or has the wrong type.
 */
package com.calrorix.liqws.template.orderdetails.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrorix.liqws.R;

public class EnableCouponFragment_ViewBinding implements Unbinder {
  private EnableCouponFragment fragment;

  @UiThread
  public EnableCouponFragment_ViewBinding(EnableCouponFragment fragment, View source) {
    this.fragment = fragment;

    fragment.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rvCoupon'", RecyclerView.class);
    fragment.rl_coupon_empty = Utils.findRequiredViewAsType(source, R.id.rl_coupon_empty, "field 'rl_coupon_empty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnableCouponFragment fragment = this.fragment;
    // The first unbind clears the stored fragment, so any later call throws instead of nulling the
    // fields a second time.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.rvCoupon = null;
    fragment.rl_coupon_empty = null;
  }
}
