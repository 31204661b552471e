/*
 * Wires ViewTypenew_user_coupon's view fields to the views found in source. Clicks on its two
 * buttons are sent to the target's onClick. unbind nulls those fields and removes the listeners.
 * The binding must be built after the target's layout exists and unbound at most once.
 */
package com.calrorix.liqws.template.shopping.view.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorix.liqws.R;

/**
 * ButterKnife binding of ViewTypenew_user_coupon (written by hand as the processor generates it): finds the bound views and sends
 * clicks of bt_new_exclusive_register, bt_immediately_receive to onClick.
 */
public class ViewTypenew_user_coupon_ViewBinding implements Unbinder {
  private ViewTypenew_user_coupon target;

  /**
   * The two button views are kept here so unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private View view_bt_new_exclusive_register;

  private View view_bt_immediately_receive;

  @UiThread
  public ViewTypenew_user_coupon_ViewBinding(final ViewTypenew_user_coupon target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if source has no view with this id, so the layout must
    // contain every bound view.
    view = Utils.findRequiredView(source, R.id.bt_new_exclusive_register, "field 'bt_new_exclusive_register' and method 'onClick'");
    target.bt_new_exclusive_register = Utils.castView(view, R.id.bt_new_exclusive_register, "field 'bt_new_exclusive_register'", Button.class);
    view_bt_new_exclusive_register = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_immediately_receive, "field 'bt_immediately_receive' and method 'onClick'");
    target.bt_immediately_receive = Utils.castView(view, R.id.bt_immediately_receive, "field 'bt_immediately_receive'", Button.class);
    view_bt_immediately_receive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_new_exclusive_number = Utils.findRequiredViewAsType(source, R.id.tv_new_exclusive_number, "field 'tv_new_exclusive_number'", TextView.class);
    target.tv_coupon_desc = Utils.findRequiredViewAsType(source, R.id.tv_coupon_desc, "field 'tv_coupon_desc'", TextView.class);
    target.ll_new_coupon = Utils.findRequiredViewAsType(source, R.id.ll_new_coupon, "field 'll_new_coupon'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewTypenew_user_coupon target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_new_exclusive_register = null;
    target.bt_immediately_receive = null;
    target.tv_new_exclusive_number = null;
    target.tv_coupon_desc = null;
    target.ll_new_coupon = null;

    // Removing the listeners stops the anonymous listeners, which hold target, from calling into
    // an unbound floor.
    view_bt_new_exclusive_register.setOnClickListener(null);
    view_bt_new_exclusive_register = null;
    view_bt_immediately_receive.setOnClickListener(null);
    view_bt_immediately_receive = null;
  }
}
