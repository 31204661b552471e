/*
 * Binds DiscountCouponExpiredFragment's four view fields under the fragment's inflated root and
 * routes taps on its browse button to the fragment's onClick; unbind clears them.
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

public class DiscountCouponExpiredFragment_ViewBinding implements Unbinder {
  private DiscountCouponExpiredFragment target;

  private View toSeeView;

  /**
   * Only the root-view constructor exists because a fragment has no window of its own;
   * onCreateView passes the inflated root.
   */
  @UiThread
  public DiscountCouponExpiredFragment_ViewBinding(final DiscountCouponExpiredFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.emptyData = Utils.findRequiredViewAsType(source, R.id.rl_coupon_empty, "field 'emptyData'", RelativeLayout.class);
    target.ptrFrameView = Utils.findRequiredViewAsType(source, R.id.ptrFrameView, "field 'ptrFrameView'", PtrClassicFrameLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.dataRV, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_to_see, "field 'bt_to_see' and method 'onClick'");
    target.bt_to_see = Utils.castView(view, R.id.bt_to_see, "field 'bt_to_see'", Button.class);
    toSeeView = view;
    // Debouncing keeps a quick double tap from opening MainActivity twice.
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
    DiscountCouponExpiredFragment target = this.target;
    // A second unbind throws here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyData = null;
    target.ptrFrameView = null;
    target.recycleView = null;
    target.bt_to_see = null;

    toSeeView.setOnClickListener(null);
    toSeeView = null;
  }
}
