/*
 * Wires ParkingHelpActivity's back and name fields to views found under the activity window and
 * sends back-icon clicks to its OnClick. unbind clears those fields and the listener again.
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

import com.calrorix.liqws.R;

public class ParkingHelpActivity_ViewBinding implements Unbinder {
  private ParkingHelpActivity target;

  private View backButtonView;

  @UiThread
  public ParkingHelpActivity_ViewBinding(ParkingHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkingHelpActivity_ViewBinding(final ParkingHelpActivity target, View source) {
    this.target = target;

    View view;
    // A missing iv_back stops binding with an error naming the field and the method; the view is
    // kept in backButtonView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'back' and method 'OnClick'");
    target.back = Utils.castView(view, R.id.iv_back, "field 'back'", ImageView.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_common_name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingHelpActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.name = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
