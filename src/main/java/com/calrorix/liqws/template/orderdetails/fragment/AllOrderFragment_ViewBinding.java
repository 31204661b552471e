/*
 * Connects AllOrderFragment to its inflated layout. The constructor looks up four views by id,
 * stores them in the fragment's fields and sends clicks on bt_visit to the fragment's onClick.
 * unbind clears those fields and the listener and can run only once; a second call throws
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

public class AllOrderFragment_ViewBinding implements Unbinder {
  private AllOrderFragment fragment;

  /**
   * Kept so that unbind can remove the click listener set in the constructor.
   */
  private View clickedView;

  @UiThread
  public AllOrderFragment_ViewBinding(final AllOrderFragment target, View source) {
    fragment = target;

    // Each required lookup throws if the layout lacks the id, naming the quoted field in its
    // message.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.dataRV, "field 'recycleView'", RecyclerView.class);
    target.emptyData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'emptyData'", RelativeLayout.class);
    target.ptrFrameView = Utils.findRequiredViewAsType(source, R.id.ptrFrameView, "field 'ptrFrameView'", PtrClassicFrameLayout.class);
    View view = Utils.findRequiredView(source, R.id.bt_visit, "field 'bt_visit' and method 'onClick'");
    target.bt_visit = Utils.castView(view, R.id.bt_visit, "field 'bt_visit'", Button.class);
    clickedView = view;
    // The debouncing listener drops repeat clicks that arrive before the first one has been
    // handled, so a double tap does not open MainActivity twice.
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
    AllOrderFragment target = fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails at the null check above.
    fragment = null;

    target.recycleView = null;
    target.emptyData = null;
    target.ptrFrameView = null;
    target.bt_visit = null;

    clickedView.setOnClickListener(null);
    clickedView = null;
  }
}
