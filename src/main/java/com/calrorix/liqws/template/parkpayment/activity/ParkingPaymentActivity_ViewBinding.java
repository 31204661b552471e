/*
 * Connects a ParkingPaymentActivity to its layout. The constructor finds each required view by id
 * under a root view, casts it to the field's type and stores it in the activity. For six clickable
 * views it also installs a debouncing listener that forwards the click to the activity's OnClick.
 * Those six views are also kept in fields of their own, so that unbind can detach the listeners
 * and then clear every activity field it set; unbind must come after construction and may run only
 * once.
 */
package com.calrorix.liqws.template.parkpayment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorix.liqws.R;

public class ParkingPaymentActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private ParkingPaymentActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back view; the other *View fields
   * below do the same for their views.
   */
  private View backView;

  private View carManagerView;

  private View parkingCouponView;

  private View paymentRecordsView;

  private View helpCenterView;

  private View useCouponView;

  @UiThread
  public ParkingPaymentActivity_ViewBinding(ParkingPaymentActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window, and the views are found only once the activity's content has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkingPaymentActivity_ViewBinding(final ParkingPaymentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception carrying this description if the id is absent, so a
    // layout without iv_back cannot be bound at all.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'back' and method 'OnClick'");
    // castView checks the found view against ImageView and reports the field name on a type
    // mismatch.
    target.back = Utils.castView(view, R.id.iv_back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener filters rapid repeat taps before calling OnClick, which tells the
    // views apart by the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_common_name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_car_manager, "field 'tv_car_manager' and method 'OnClick'");
    target.tv_car_manager = Utils.castView(view, R.id.tv_car_manager, "field 'tv_car_manager'", TextView.class);
    carManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_parking_coupon, "field 'tv_parking_coupon' and method 'OnClick'");
    target.tv_parking_coupon = Utils.castView(view, R.id.tv_parking_coupon, "field 'tv_parking_coupon'", TextView.class);
    parkingCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_payment_records, "field 'tv_payment_records' and method 'OnClick'");
    target.tv_payment_records = Utils.castView(view, R.id.tv_payment_records, "field 'tv_payment_records'", TextView.class);
    paymentRecordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help_center, "field 'tv_help_center' and method 'OnClick'");
    target.tv_help_center = Utils.castView(view, R.id.tv_help_center, "field 'tv_help_center'", TextView.class);
    helpCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'recycleView'", RecyclerView.class);
    target.rl_payment_info = Utils.findRequiredViewAsType(source, R.id.rl_payment_info, "field 'rl_payment_info'", RelativeLayout.class);
    target.tv_charge_amount = Utils.findRequiredViewAsType(source, R.id.tv_charge_amount, "field 'tv_charge_amount'", TextView.class);
    target.tv_entry_time = Utils.findRequiredViewAsType(source, R.id.tv_entry_time, "field 'tv_entry_time'", TextView.class);
    target.tv_stop_time = Utils.findRequiredViewAsType(source, R.id.tv_stop_time, "field 'tv_stop_time'", TextView.class);
    target.tv_use_coupon = Utils.findRequiredViewAsType(source, R.id.tv_use_coupon, "field 'tv_use_coupon'", TextView.class);
    target.tv_need_pay = Utils.findRequiredViewAsType(source, R.id.tv_need_pay, "field 'tv_need_pay'", TextView.class);
    target.tv_last_pay = Utils.findRequiredViewAsType(source, R.id.tv_last_pay, "field 'tv_last_pay'", TextView.class);
    target.rl_pay = Utils.findRequiredViewAsType(source, R.id.rl_pay, "field 'rl_pay'", RelativeLayout.class);
    target.rl_head = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
    // The click goes to rl_use_coupon, not tv_use_coupon, so a tap anywhere in that row reaches
    // OnClick.
    view = Utils.findRequiredView(source, R.id.rl_use_coupon, "field 'rl_use_coupon' and method 'OnClick'");
    target.rl_use_coupon = Utils.castView(view, R.id.rl_use_coupon, "field 'rl_use_coupon'", RelativeLayout.class);
    useCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_choose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tv_choose'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingPaymentActivity target = this.target;
    // Reading target into a local and then nulling the field lets a second call fail here instead
    // of touching already-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views of a layout that is going
    // away.
    target.back = null;
    target.name = null;
    target.tv_car_manager = null;
    target.tv_parking_coupon = null;
    target.tv_payment_records = null;
    target.tv_help_center = null;
    target.recycleView = null;
    target.rl_payment_info = null;
    target.tv_charge_amount = null;
    target.tv_entry_time = null;
    target.tv_stop_time = null;
    target.tv_use_coupon = null;
    target.tv_need_pay = null;
    target.tv_last_pay = null;
    target.rl_pay = null;
    target.rl_head = null;
    target.rl_use_coupon = null;
    target.tv_choose = null;

    // Removing each listener breaks the link from the view back to the activity held by the
    // anonymous listener; only then is the view reference itself released.
    backView.setOnClickListener(null);
    backView = null;
    carManagerView.setOnClickListener(null);
    carManagerView = null;
    parkingCouponView.setOnClickListener(null);
    parkingCouponView = null;
    paymentRecordsView.setOnClickListener(null);
    paymentRecordsView = null;
    helpCenterView.setOnClickListener(null);
    helpCenterView = null;
    useCouponView.setOnClickListener(null);
    useCouponView = null;
  }
}
