/*
 * Connects a ViewTypenew_user_coupon to its inflated layout. It looks up each required view,
 * assigns it to the target's field, and routes clicks on both buttons to target.onClick. unbind
 * reverses all of this, so it must run at most once for each binding.
 */
package com.calrorix.liqws.template.service.view.holder;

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

public class ViewTypenew_user_coupon_ViewBinding implements Unbinder {
  /**
   * Holds the target until unbind. Setting it to null marks the binding as cleared.
   */
  private ViewTypenew_user_coupon target;

  /**
   * The button views are kept here so unbind can remove their listeners after the target's fields
   * are nulled.
   */
  private View viewBtNewExclusiveRegister;

  private View viewBtImmediatelyReceive;

  @UiThread
  public ViewTypenew_user_coupon_ViewBinding(final ViewTypenew_user_coupon target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws if the id is not in the layout; the description
    // string is used in that error message.
    view = Utils.findRequiredView(source, R.id.bt_new_exclusive_register, "field 'bt_new_exclusive_register' and method 'onClick'");
    target.bt_new_exclusive_register = Utils.castView(view, R.id.bt_new_exclusive_register, "field 'bt_new_exclusive_register'", Button.class);
    viewBtNewExclusiveRegister = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a fast double tap
    // on claim reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_immediately_receive, "field 'bt_immediately_receive' and method 'onClick'");
    target.bt_immediately_receive = Utils.castView(view, R.id.bt_immediately_receive, "field 'bt_immediately_receive'", Button.class);
    viewBtImmediatelyReceive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four views without click handlers are found and cast in one step.
    target.tv_new_exclusive_number = Utils.findRequiredViewAsType(source, R.id.tv_new_exclusive_number, "field 'tv_new_exclusive_number'", TextView.class);
    target.tv_coupon_desc = Utils.findRequiredViewAsType(source, R.id.tv_coupon_desc, "field 'tv_coupon_desc'", TextView.class);
    target.ll_new_coupon = Utils.findRequiredViewAsType(source, R.id.ll_new_coupon, "field 'll_new_coupon'", LinearLayout.class);
    target.ll_new_user = Utils.findRequiredViewAsType(source, R.id.ll_new_user, "field 'll_new_user'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewTypenew_user_coupon target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_new_exclusive_register = null;
    target.bt_immediately_receive = null;
    target.tv_new_exclusive_number = null;
    target.tv_coupon_desc = null;
    target.ll_new_coupon = null;
    target.ll_new_user = null;

    // Listeners are removed through the saved views, because the target's button fields were
    // nulled above.
    viewBtNewExclusiveRegister.setOnClickListener(null);
    viewBtNewExclusiveRegister = null;
    viewBtImmediatelyReceive.setOnClickListener(null);
    viewBtImmediatelyReceive = null;
  }
}
