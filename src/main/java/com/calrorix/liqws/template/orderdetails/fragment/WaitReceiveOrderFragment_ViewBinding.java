/*
 * Binds WaitReceiveOrderFragment's four view fields from the inflated layout and routes clicks on
 * the visit button to the fragment's onClick. ButterKnife.bind in the fragment creates this
 * object. Every lookup throws if the view is missing or has the wrong type. unbind clears the
 * fields, detaches the click listener, and throws if called a second time.
 */
package com.calrorix.liqws.template.orderdetails.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorix.liqws.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class WaitReceiveOrderFragment_ViewBinding implements Unbinder {
  private WaitReceiveOrderFragment target;

  /**
   * Kept so unbind can remove the listener that holds a reference to the fragment.
   */
  private View visitButtonView;

  @UiThread
  public WaitReceiveOrderFragment_ViewBinding(WaitReceiveOrderFragment target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.dataRV, "field 'recycleView'", RecyclerView.class);
    target.emptyData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'emptyData'", RelativeLayout.class);
    target.ptrFrameView = Utils.findRequiredViewAsType(source, R.id.ptrFrameView, "field 'ptrFrameView'", PtrClassicFrameLayout.class);
    View view;
    // Fetched as a plain View first because the same view is needed both for the typed field and
    // for attaching the click listener.
    view = Utils.findRequiredView(source, R.id.bt_visit, "field 'bt_visit' and method 'onClick'");
    target.bt_visit = Utils.castView(view, R.id.bt_visit, "field 'bt_visit'", Button.class);
    visitButtonView = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap starts MainActivity
    // once.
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
    WaitReceiveOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail on the null check above.
    this.target = null;

    target.recycleView = null;
    target.emptyData = null;
    target.ptrFrameView = null;
    target.bt_visit = null;

    // Detaching the listener releases the button's reference to the unbound fragment.
    visitButtonView.setOnClickListener(null);
    visitButtonView = null;
  }
}
