/*
 * Binds CheckLogisticsActivity's annotated view fields to views found by id under a source view.
 * The back and copy views also get click listeners that forward to the activity's onClick. unbind
 * reverses this by nulling the fields, detaching both listeners and dropping the activity
 * reference, and a second call throws.
 */
package com.calrorix.liqws.template.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorix.liqws.R;

public class CheckLogisticsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, so a null target is how a repeated unbind is detected.
   */
  private CheckLogisticsActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View backView;

  private View copyOrderView;

  @UiThread
  public CheckLogisticsActivity_ViewBinding(CheckLogisticsActivity target) {
    // Without an explicit root, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckLogisticsActivity_ViewBinding(final CheckLogisticsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.iv_back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_common_name, "field 'title'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_logistics_store, "field 'tvStoreName'", TextView.class);
    target.rvLogisticsGoods = Utils.findRequiredViewAsType(source, R.id.rv_logistics_goods, "field 'rvLogisticsGoods'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_logistics_tracking, "field 'recyclerView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.expressCompany = Utils.findRequiredViewAsType(source, R.id.tv_express_company, "field 'expressCompany'", TextView.class);
    target.expressOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_express_order_number, "field 'expressOrderNumber'", TextView.class);
    target.expressOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_express_order_date, "field 'expressOrderDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_order, "field 'copyOrder' and method 'onClick'");
    target.copyOrder = Utils.castView(view, R.id.tv_copy_order, "field 'copyOrder'", TextView.class);
    copyOrderView = view;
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
    CheckLogisticsActivity target = this.target;
    // A second unbind throws here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.tvStoreName = null;
    target.rvLogisticsGoods = null;
    target.recyclerView = null;
    target.scrollView = null;
    target.expressCompany = null;
    target.expressOrderNumber = null;
    target.expressOrderDate = null;
    target.copyOrder = null;

    // The anonymous listeners hold the activity, so detaching them keeps the views from referring
    // to it after unbinding.
    backView.setOnClickListener(null);
    backView = null;
    copyOrderView.setOnClickListener(null);
    copyOrderView = null;
  }
}
