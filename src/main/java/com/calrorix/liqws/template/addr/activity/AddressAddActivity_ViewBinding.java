/*
 * ButterKnife binding for AddressAddActivity. The constructor looks up each required view under
 * the given root, assigns it to the activity's fields and wires four clickable views to the
 * activity's onClick through a debouncing listener. unbind reverses this by clearing the fields
 * and removing the listeners, and it may succeed only once per binding.
 */
package com.calrorix.liqws.template.addr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorix.liqws.R;

public class AddressAddActivity_ViewBinding implements Unbinder {
  private AddressAddActivity target;

  /**
   * Each clickable view is also kept here so unbind can detach its listener after the activity's
   * fields are cleared.
   */
  private View backView;

  private View saveView;

  private View selectAddressView;

  private View selectAddressLayoutView;

  @UiThread
  public AddressAddActivity_ViewBinding(AddressAddActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressAddActivity_ViewBinding(final AddressAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    backView = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // released, so a fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_common_name = Utils.findRequiredViewAsType(source, R.id.tv_common_name, "field 'tv_common_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tv_select_address id is bound to the et_select_address field as an EditText, so the view
    // with that id must be an EditText or the cast fails.
    view = Utils.findRequiredView(source, R.id.tv_select_address, "field 'et_select_address' and method 'onClick'");
    target.et_select_address = Utils.castView(view, R.id.tv_select_address, "field 'et_select_address'", EditText.class);
    selectAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_select_address, "field 're_select_address' and method 'onClick'");
    target.re_select_address = Utils.castView(view, R.id.re_select_address, "field 're_select_address'", RelativeLayout.class);
    selectAddressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views have no click handling and are only assigned.
    target.et_detalis_address = Utils.findRequiredViewAsType(source, R.id.et_detalis_address, "field 'et_detalis_address'", EditText.class);
    target.et_contact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'et_contact'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressAddActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_common_name = null;
    target.tv_save = null;
    target.et_select_address = null;
    target.re_select_address = null;
    target.et_detalis_address = null;
    target.et_contact = null;
    target.et_phone = null;

    // Listeners are removed so the views stop holding a reference back to the activity through
    // onClick.
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    selectAddressView.setOnClickListener(null);
    selectAddressView = null;
    selectAddressLayoutView.setOnClickListener(null);
    selectAddressLayoutView = null;
  }
}
