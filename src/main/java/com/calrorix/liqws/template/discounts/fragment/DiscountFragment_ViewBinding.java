/*
 * ButterKnife binding for DiscountFragment. It looks up fl_layout and tv_shopping_location in the
 * source view, assigns them to the target's fields, and sends clicks on the location label to
 * target.onClick. unbind clears those fields and the listener, and it can run only once.
 */
package com.calrorix.liqws.template.discounts.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorix.liqws.R;

public class DiscountFragment_ViewBinding implements Unbinder {
  private DiscountFragment target;

  private View viewShoppingLocation;

  @UiThread
  public DiscountFragment_ViewBinding(DiscountFragment target) {
    // The one-argument form searches the fragment itself, since DiscountFragment is an ApView and
    // so a View.
    this(target, target);
  }

  @UiThread
  public DiscountFragment_ViewBinding(final DiscountFragment target, View source) {
    this.target = target;

    View view;
    target.fl_layout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'fl_layout'", FrameLayout.class);
    // findRequiredView fails when the id is absent; the description names the field and method for
    // that error.
    view = Utils.findRequiredView(source, R.id.tv_shopping_location, "field 'tv_shopping_location' and method 'onClick'");
    target.tv_shopping_location = Utils.castView(view, R.id.tv_shopping_location, "field 'tv_shopping_location'", TextView.class);
    // Kept so unbind can remove the click listener later.
    viewShoppingLocation = view;
    // The debouncing listener ignores a repeat click until the first one is handled, then forwards
    // the clicked view to onClick.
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
    DiscountFragment target = this.target;
    // target is cleared below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_layout = null;
    target.tv_shopping_location = null;

    viewShoppingLocation.setOnClickListener(null);
    viewShoppingLocation = null;
  }
}
