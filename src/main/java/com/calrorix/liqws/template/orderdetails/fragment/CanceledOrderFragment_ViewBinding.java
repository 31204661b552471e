/*
 * Connects CanceledOrderFragment to its inflated layout. It fills the fragment's four view fields
 * by id and forwards clicks on bt_visit to the fragment's onClick. unbind nulls those fields and
 * removes the listener; it may be called just once, and a repeat call throws
 * IllegalStateException.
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

public class CanceledOrderFragment_ViewBinding implements Unbinder {
  private CanceledOrderFragment fragment;

  /**
   * Held so that unbind can detach the listener it attached.
   */
  private View clickedView;

  @UiThread
  public CanceledOrderFragment_ViewBinding(final CanceledOrderFragment target, View source) {
    fragment = target;

    // A missing id makes the lookup throw, and the quoted field name appears in the error message.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.dataRV, "field 'recycleView'", RecyclerView.class);
    target.emptyData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'emptyData'", RelativeLayout.class);
    target.ptrFrameView = Utils.findRequiredViewAsType(source, R.id.ptrFrameView, "field 'ptrFrameView'", PtrClassicFrameLayout.class);
    View view = Utils.findRequiredView(source, R.id.bt_visit, "field 'bt_visit' and method 'onClick'");
    target.bt_visit = Utils.castView(view, R.id.bt_visit, "field 'bt_visit'", Button.class);
    clickedView = view;
    // The debouncing listener ignores extra clicks that arrive before the first one is handled, so
    // MainActivity is not started twice by one quick double tap.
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
    CanceledOrderFragment target = fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any second unbind call fail at the check above.
    fragment = null;

    target.recycleView = null;
    target.emptyData = null;
    target.ptrFrameView = null;
    target.bt_visit = null;

    clickedView.setOnClickListener(null);
    clickedView = null;
  }
}
