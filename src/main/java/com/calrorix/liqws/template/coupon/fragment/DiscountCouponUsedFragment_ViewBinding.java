/*
 * Links DiscountCouponUsedFragment's annotated fields and click handler to views in a given
 * layout, and undoes the link later. The constructor looks up the empty view, refresh frame, list
 * and button by id, throwing if one is missing or of the wrong type. It routes button clicks
 * through a debouncing listener to the fragment's onClick. unbind nulls those fields and removes
 * the listener, and it may be called only once.
 */
package com.calrorix.liqws.template.coupon.fragment;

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

public class DiscountCouponUsedFragment_ViewBinding implements Unbinder {
  private DiscountCouponUsedFragment target;

  /**
   * Held so unbind can still detach the click listener after the fragment's button field is
   * cleared.
   */
  private View btToSeeView;

  @UiThread
  public DiscountCouponUsedFragment_ViewBinding(final DiscountCouponUsedFragment target,
      View source) {
    this.target = target;

    View view;
    target.emptyData = Utils.findRequiredViewAsType(source, R.id.rl_coupon_empty, "field 'emptyData'", RelativeLayout.class);
    target.ptrFrameView = Utils.findRequiredViewAsType(source, R.id.ptrFrameView, "field 'ptrFrameView'", PtrClassicFrameLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.dataRV, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_to_see, "field 'bt_to_see' and method 'onClick'");
    target.bt_to_see = Utils.castView(view, R.id.bt_to_see, "field 'bt_to_see'", Button.class);
    btToSeeView = view;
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
    DiscountCouponUsedFragment target = this.target;
    // target is nulled on the first call, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyData = null;
    target.ptrFrameView = null;
    target.recycleView = null;
    target.bt_to_see = null;

    btToSeeView.setOnClickListener(null);
    btToSeeView = null;
  }
}
