/*
 * All binding happens in the constructor. Each view is looked up under the source root, cast to
 * its type and stored in the activity's field. The three clickable views get listeners that
 * forward to the activity's single onClick. Those views are also kept in private fields so that
 * unbind can detach their listeners. unbind may run only once, and afterwards the activity's view
 * fields are null.
 */
package com.calrorix.liqws.template.orderdetails.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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
 * Wires the views and the three click handlers (back, keep, confirm cancel) into a
 * CancelOrderActivity, as ButterKnife generates it for its @BindView and @OnClick.
 */
public class CancelOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null marks the bindings as already cleared.
   */
  private CancelOrderActivity target;

  private View backView;
  private View cancelOrderView;
  private View sureOrderView;

  @UiThread
  public CancelOrderActivity_ViewBinding(CancelOrderActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelOrderActivity_ViewBinding(final CancelOrderActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: a missing id or a view of another type makes the call throw. The quoted
    // text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.iv_back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener lets only one of several rapid taps through. It then passes the
    // clicked view to the activity's onClick, which gets the clicks of all three buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_common_name, "field 'title'", TextView.class);
    target.et_remarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'et_remarks'", EditText.class);
    target.tv_show = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tv_show'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_cancel_order, "field 'bt_cancel_order' and method 'onClick'");
    target.bt_cancel_order = Utils.castView(view, R.id.bt_cancel_order, "field 'bt_cancel_order'", Button.class);
    // Kept only so unbind can remove this button's listener later.
    cancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sure_order, "field 'bt_sure_order' and method 'onClick'");
    target.bt_sure_order = Utils.castView(view, R.id.bt_sure_order, "field 'bt_sure_order'", Button.class);
    sureOrderView = view;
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
    CancelOrderActivity target = this.target;
    // A second call to unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.back = null;
    target.title = null;
    target.et_remarks = null;
    target.tv_show = null;
    target.bt_cancel_order = null;
    target.bt_sure_order = null;

    // Removing the listeners stops these views from keeping a reference to the activity through
    // the listener closures.
    backView.setOnClickListener(null);
    backView = null;
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;
    sureOrderView.setOnClickListener(null);
    sureOrderView = null;
  }
}
