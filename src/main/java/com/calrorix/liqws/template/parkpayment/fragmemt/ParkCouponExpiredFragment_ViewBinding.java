/*
 * ButterKnife binding for the expired coupon fragment. The constructor looks up the required views
 * in source by id, assigns them to the target's fields, and routes button clicks to target.onClick
 * through a debouncing listener. unbind clears those fields and detaches the listener.
 */
package com.calrorix.liqws.template.parkpayment.fragmemt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorix.liqws.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ParkCouponExpiredFragment_ViewBinding implements Unbinder {
  /**
   * This is null once unbind has run, which is how a repeated unbind is detected.
   */
  private ParkCouponExpiredFragment target;

  /**
   * The button is kept here so unbind can remove its click listener.
   */
  private View viewBtToSee;

  @UiThread
  public ParkCouponExpiredFragment_ViewBinding(final ParkCouponExpiredFragment target,
      View source) {
    this.target = target;

    View view;
    target.emptyData = Utils.findRequiredViewAsType(source, R.id.rl_coupon_empty, "field 'emptyData'", RelativeLayout.class);
    target.ptrFrameView = Utils.findRequiredViewAsType(source, R.id.ptrFrameView, "field 'ptrFrameView'", PtrClassicFrameLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.dataRV, "field 'recycleView'", RecyclerView.class);
    // findRequiredView fails when the id is not present in source; the message names the field and
    // the method that depend on it.
    view = Utils.findRequiredView(source, R.id.bt_to_see, "field 'bt_to_see' and method 'onClick'");
    target.bt_to_see = Utils.castView(view, R.id.bt_to_see, "field 'bt_to_see'", Button.class);
    viewBtToSee = view;
    // The debouncing listener drops rapid repeat taps before it forwards a click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkCouponExpiredFragment target = this.target;
    // A second unbind call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyData = null;
    target.ptrFrameView = null;
    target.recycleView = null;
    target.bt_to_see = null;

    // Clearing the listener drops the anonymous listener's reference to target.
    viewBtToSee.setOnClickListener(null);
    viewBtToSee = null;
  }
}
