/*
 * Binds a DisableCouponFragment's coupon list and empty-state panel by id from its inflated layout
 * through ButterKnife. Binding fails if either view is missing or has the wrong type, and both
 * fields are cleared on unbind.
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

public class DisableCouponFragment_ViewBinding implements Unbinder {
  private DisableCouponFragment fragment;

  @UiThread
  public DisableCouponFragment_ViewBinding(DisableCouponFragment fragment, View source) {
    this.fragment = fragment;

    fragment.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rvCoupon'", RecyclerView.class);
    fragment.rl_coupon_empty = Utils.findRequiredViewAsType(source, R.id.rl_coupon_empty, "field 'rl_coupon_empty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisableCouponFragment fragment = this.fragment;
    // unbind may run only once: the first call nulls the stored fragment, so a repeat throws here.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.rvCoupon = null;
    fragment.rl_coupon_empty = null;
  }
}
