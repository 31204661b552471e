/*
 * Binds the back arrow, title and RecyclerView of StoresPhoneActivity to its fields, and sends
 * back-arrow clicks to its onClick through a debouncing listener. unbind() nulls those fields and
 * detaches the listener, and throws if called twice.
 */
package com.calrorix.liqws.template.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorix.liqws.R;

public class StoresPhoneActivity_ViewBinding implements Unbinder {
  private StoresPhoneActivity target;
  /**
   * Kept so unbind() can remove the click listener after target.back has been nulled.
   */
  private View backView;

  @UiThread
  public StoresPhoneActivity_ViewBinding(StoresPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoresPhoneActivity_ViewBinding(StoresPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field and method when iv_back is missing; castView
    // throws if that view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.iv_back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_common_name, "field 'name'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_phone, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoresPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.name = null;
    target.recyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
