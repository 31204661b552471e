/*
 * Connects PayTypeSelectActivity's annotated view fields and its click handler to the views in its
 * layout, and undoes that on unbind. The constructor looks up each required view by ID, assigns it
 * to the target and wraps the pay button and back icon in debouncing listeners that forward to
 * target.onClick. unbind nulls the fields and detaches both listeners, and can run only once.
 */
package com.calrorix.liqws.template.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorix.liqws.R;

public class PayTypeSelectActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks the bindings as cleared.
   */
  private PayTypeSelectActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View viewBtnPay;

  private View viewIvBack;

  @UiThread
  public PayTypeSelectActivity_ViewBinding(PayTypeSelectActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayTypeSelectActivity_ViewBinding(final PayTypeSelectActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or has the wrong type; the text names the field in that error
    // message.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_order_money = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tv_order_money'", TextView.class);
    target.tv_order_money_bu = Utils.findRequiredViewAsType(source, R.id.tv_order_money_bu, "field 'tv_order_money_bu'", TextView.class);
    target.rv_view = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rv_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onClick'");
    target.btn_pay = Utils.castView(view, R.id.btn_pay, "field 'btn_pay'", Button.class);
    viewBtnPay = view;
    // DebouncingOnClickListener drops further clicks arriving in quick succession, so one tap
    // starts at most one payment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_common_name = Utils.findRequiredViewAsType(source, R.id.tv_common_name, "field 'tv_common_name'", TextView.class);
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    target.ll_bu_money = Utils.findRequiredViewAsType(source, R.id.ll_bu_money, "field 'll_bu_money'", LinearLayout.class);
    // The back icon has a click binding only and is not stored in any field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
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
    PayTypeSelectActivity target = this.target;
    // A second call to unbind throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.tv_order_money = null;
    target.tv_order_money_bu = null;
    target.rv_view = null;
    target.btn_pay = null;
    target.tv_common_name = null;
    target.ll_time = null;
    target.ll_bu_money = null;

    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
