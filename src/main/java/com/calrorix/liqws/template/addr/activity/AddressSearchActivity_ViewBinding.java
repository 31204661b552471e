/*
 * Binds the address search screen's views to the activity's fields and sends clicks on the cancel
 * text and the clear icon to the activity's single onClick handler, under ButterKnife's Unbinder
 * contract. The constructor finds each required view under the source view and casts it to its
 * widget type. It keeps the two clickable views so that unbind can detach their listeners later.
 */
package com.calrorix.liqws.template.addr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorix.liqws.R;

public class AddressSearchActivity_ViewBinding implements Unbinder {
  private AddressSearchActivity target;

  private View tvCancelView;

  private View searchCleanView;

  @UiThread
  public AddressSearchActivity_ViewBinding(AddressSearchActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressSearchActivity_ViewBinding(final AddressSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    tvCancelView = view;
    // Uses ButterKnife's debouncing listener, so very rapid repeated taps are collapsed and do not
    // reach onClick more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchCleanIV, "field 'searchCleanIV' and method 'onClick'");
    target.searchCleanIV = Utils.castView(view, R.id.searchCleanIV, "field 'searchCleanIV'", ImageView.class);
    searchCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views get no listener, so they are only assigned and need no saved reference for
    // unbind.
    target.searchKeywordET = Utils.findRequiredViewAsType(source, R.id.searchKeywordET, "field 'searchKeywordET'", EditText.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the guard above reject a second unbind call.
    this.target = null;

    target.tv_cancel = null;
    target.searchCleanIV = null;
    target.searchKeywordET = null;
    target.recycle = null;

    // Removing the listeners means the views no longer hold the anonymous listener, which
    // references the activity.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    searchCleanView.setOnClickListener(null);
    searchCleanView = null;
  }
}
