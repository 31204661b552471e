/*
 * Binds VehicleManagementActivity's views from a layout root. The constructor looks up each view
 * by id and stores it in the activity's field. For the seven clickable views it also installs a
 * listener that passes the clicked view to the activity's OnClick. Those seven views are kept here
 * as well, so that unbind can remove their listeners. unbind is the one-shot counterpart: it nulls
 * every activity field, removes the listeners and clears its own references, and a second call
 * throws.
 */
package com.calrorix.liqws.template.parkpayment.activity;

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

/**
 * ButterKnife binding of VehicleManagementActivity (written by hand as the processor generates it): finds the bound views and sends
 * clicks of iv_back, iv_close_one, iv_close_two, iv_close_three, bt_sure_one, bt_sure_two, bt_sure_three to OnClick.
 */
public class VehicleManagementActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private VehicleManagementActivity target;

  /**
   * Clickable views are held apart from the activity's fields so unbind can still reach them to
   * remove listeners after those fields are nulled.
   */
  private View view_iv_back;

  private View view_iv_close_one;

  private View view_iv_close_two;

  private View view_iv_close_three;

  private View view_bt_sure_one;

  private View view_bt_sure_two;

  private View view_bt_sure_three;

  @UiThread
  public VehicleManagementActivity_ViewBinding(VehicleManagementActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required views are not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleManagementActivity_ViewBinding(final VehicleManagementActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent from the layout, so
    // a missing view shows up at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'back' and method 'OnClick'");
    target.back = Utils.castView(view, R.id.iv_back, "field 'back'", ImageView.class);
    view_iv_back = view;
    // Each listener passes the view itself, so OnClick tells the seven sources apart by the view,
    // for example its id. The debouncing listener ignores further clicks on any debounced view
    // until the main thread has processed its posted reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Views without click handling are found and cast in one step and need no stored reference for
    // unbind.
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_common_name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_one, "field 'iv_close_one' and method 'OnClick'");
    target.iv_close_one = Utils.castView(view, R.id.iv_close_one, "field 'iv_close_one'", ImageView.class);
    view_iv_close_one = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_two, "field 'iv_close_two' and method 'OnClick'");
    target.iv_close_two = Utils.castView(view, R.id.iv_close_two, "field 'iv_close_two'", ImageView.class);
    view_iv_close_two = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_three, "field 'iv_close_three' and method 'OnClick'");
    target.iv_close_three = Utils.castView(view, R.id.iv_close_three, "field 'iv_close_three'", ImageView.class);
    view_iv_close_three = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.et_card_number_one = Utils.findRequiredViewAsType(source, R.id.et_card_number_one, "field 'et_card_number_one'", EditText.class);
    target.et_card_number_two = Utils.findRequiredViewAsType(source, R.id.et_card_number_two, "field 'et_card_number_two'", EditText.class);
    target.et_card_number_three = Utils.findRequiredViewAsType(source, R.id.et_card_number_three, "field 'et_card_number_three'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_sure_one, "field 'bt_sure_one' and method 'OnClick'");
    target.bt_sure_one = Utils.castView(view, R.id.bt_sure_one, "field 'bt_sure_one'", Button.class);
    view_bt_sure_one = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sure_two, "field 'bt_sure_two' and method 'OnClick'");
    target.bt_sure_two = Utils.castView(view, R.id.bt_sure_two, "field 'bt_sure_two'", Button.class);
    view_bt_sure_two = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sure_three, "field 'bt_sure_three' and method 'OnClick'");
    target.bt_sure_three = Utils.castView(view, R.id.bt_sure_three, "field 'bt_sure_three'", Button.class);
    view_bt_sure_three = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleManagementActivity target = this.target;
    // A second call finds target already null and throws instead of touching the nulled fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the views be released even if the activity object lives
    // on.
    target.back = null;
    target.name = null;
    target.iv_close_one = null;
    target.iv_close_two = null;
    target.iv_close_three = null;
    target.et_card_number_one = null;
    target.et_card_number_two = null;
    target.et_card_number_three = null;
    target.bt_sure_one = null;
    target.bt_sure_two = null;
    target.bt_sure_three = null;

    // Each anonymous listener holds the activity, so listeners are removed to keep the views from
    // keeping the activity reachable.
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_iv_close_one.setOnClickListener(null);
    view_iv_close_one = null;
    view_iv_close_two.setOnClickListener(null);
    view_iv_close_two = null;
    view_iv_close_three.setOnClickListener(null);
    view_iv_close_three = null;
    view_bt_sure_one.setOnClickListener(null);
    view_bt_sure_one = null;
    view_bt_sure_two.setOnClickListener(null);
    view_bt_sure_two = null;
    view_bt_sure_three.setOnClickListener(null);
    view_bt_sure_three = null;
  }
}
