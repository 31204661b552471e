/*
 * Binds CommericalSearchActivity's five annotated fields to views found under a root view, and
 * gives three views a debouncing click listener that forwards to the activity's onClick. The
 * search clear icon is both a field and a click source. Back and right are click-only and are kept
 * here only so unbind can detach their listeners. Lookups throw if an id is missing or a view has
 * the wrong type, and unbind clears the fields and listeners but throws on a second call.
 */
package com.calrorix.liqws.template.category.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorix.liqws.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CommericalSearchActivity_ViewBinding implements Unbinder {
  private CommericalSearchActivity target;

  private View viewSearchCleanIV;

  private View viewBackView;

  private View viewRightView;

  @UiThread
  public CommericalSearchActivity_ViewBinding(CommericalSearchActivity target) {
    // Searches the whole window from its decor view, so it must run after setContentView, as the
    // activity's onCreate does through ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommericalSearchActivity_ViewBinding(final CommericalSearchActivity target, View source) {
    this.target = target;

    View view;
    target.productRV = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'productRV'", RecyclerView.class);
    target.searchKeywordET = Utils.findRequiredViewAsType(source, R.id.searchKeywordET, "field 'searchKeywordET'", EditText.class);
    target.re_no_product_data = Utils.findRequiredViewAsType(source, R.id.re_no_product_data, "field 're_no_product_data'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.searchCleanIV, "field 'searchCleanIV' and method 'onClick'");
    target.searchCleanIV = Utils.castView(view, R.id.searchCleanIV, "field 'searchCleanIV'", ImageView.class);
    viewSearchCleanIV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ptrFrameView = Utils.findRequiredViewAsType(source, R.id.ptrFrameView, "field 'ptrFrameView'", PtrClassicFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.backView, "method 'onClick'");
    viewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rightView gets a listener even though the activity's onClick has no case for it, so its
    // clicks are forwarded and then ignored.
    view = Utils.findRequiredView(source, R.id.rightView, "method 'onClick'");
    viewRightView = view;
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
    CommericalSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the clearing makes any second unbind fail at once with the
    // exception above.
    this.target = null;

    target.productRV = null;
    target.searchKeywordET = null;
    target.re_no_product_data = null;
    target.searchCleanIV = null;
    target.ptrFrameView = null;

    viewSearchCleanIV.setOnClickListener(null);
    viewSearchCleanIV = null;
    viewBackView.setOnClickListener(null);
    viewBackView = null;
    viewRightView.setOnClickListener(null);
    viewRightView = null;
  }
}
