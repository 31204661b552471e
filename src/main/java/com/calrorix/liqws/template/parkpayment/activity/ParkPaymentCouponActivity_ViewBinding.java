/*
 * Connects ParkPaymentCouponActivity's annotated fields to views in its layout and routes
 * back-icon and exchange-button clicks to its onClick. unbind undoes all of this. The two
 * clickable views are kept here so their listeners can be removed later.
 */
package com.calrorix.liqws.template.parkpayment.activity;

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

public class ParkPaymentCouponActivity_ViewBinding implements Unbinder {
  private ParkPaymentCouponActivity target;

  private View backButtonView;

  private View useCouponView;

  @UiThread
  public ParkPaymentCouponActivity_ViewBinding(ParkPaymentCouponActivity target) {
    // Uses the activity's decor view as the root, so every id looked up must exist somewhere in
    // the window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkPaymentCouponActivity_ViewBinding(final ParkPaymentCouponActivity target, View source) {
    this.target = target;

    View view;
    // Fails with a message naming the field when the id is missing; the view found is then cast
    // and stored both on the activity and in this binding.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.iv_back, "field 'backBtn'", ImageView.class);
    backButtonView = view;
    // The debouncing listener drops rapid repeat taps before it forwards the click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", HackyViewPager.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_common_name, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_common_right_title, "field 'useCoupon' and method 'onClick'");
    target.useCoupon = Utils.castView(view, R.id.tv_common_right_title, "field 'useCoupon'", TextView.class);
    useCouponView = view;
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
    ParkPaymentCouponActivity target = this.target;
    // A second unbind finds no target left and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.viewPager = null;
    target.title = null;
    target.useCoupon = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
    useCouponView.setOnClickListener(null);
    useCouponView = null;
  }
}
