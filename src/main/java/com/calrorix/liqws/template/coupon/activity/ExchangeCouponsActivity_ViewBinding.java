/*
 * Binds ExchangeCouponsActivity's six view fields and routes clicks on its back icon and exchange
 * button to the activity's onClick. It keeps the two clickable views so unbind can detach their
 * listeners.
 */
package com.calrorix.liqws.template.coupon.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorix.liqws.R;

public class ExchangeCouponsActivity_ViewBinding implements Unbinder {
  private ExchangeCouponsActivity target;

  private View backView;
  private View exchangeButtonView;

  @UiThread
  public ExchangeCouponsActivity_ViewBinding(ExchangeCouponsActivity target) {
    // Searches from the decor view, so setContentView has to run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeCouponsActivity_ViewBinding(final ExchangeCouponsActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click wiring, which is why the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.iv_back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_common_name, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_exchange_coupon, "field 'bt_exchange_coupon' and method 'onClick'");
    target.bt_exchange_coupon = Utils.castView(view, R.id.bt_exchange_coupon, "field 'bt_exchange_coupon'", Button.class);
    exchangeButtonView = view;
    // The debounced listener filters rapid double taps, so one tap on the exchange button leads to
    // one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one call; a missing id or wrong type
    // throws at bind time.
    target.et_exchange_coupon = Utils.findRequiredViewAsType(source, R.id.et_exchange_coupon, "field 'et_exchange_coupon'", EditText.class);
    target.tv_step_one = Utils.findRequiredViewAsType(source, R.id.tv_step_one, "field 'tv_step_one'", TextView.class);
    target.tv_step_two = Utils.findRequiredViewAsType(source, R.id.tv_step_two, "field 'tv_step_two'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeCouponsActivity target = this.target;
    // Nulling target first makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.bt_exchange_coupon = null;
    target.et_exchange_coupon = null;
    target.tv_step_one = null;
    target.tv_step_two = null;

    // The clickable views are cleared of listeners so nothing fired after unbind reaches the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    exchangeButtonView.setOnClickListener(null);
    exchangeButtonView = null;
  }
}
