/*
 * Connects a CompletedOrderFragment to the views of its inflated layout through ButterKnife. The
 * constructor looks up each required view by id and stores it in the fragment's fields, throwing
 * if a view is missing or has the wrong type. Clicks on the visit button go to the fragment's
 * onClick through a listener that drops rapid repeat clicks. unbind reverses all of this exactly
 * once.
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

public class CompletedOrderFragment_ViewBinding implements Unbinder {
  private CompletedOrderFragment fragment;

  /**
   * Kept separately so unbind can still detach the click listener after the fragment's bt_visit
   * field has been nulled.
   */
  private View visitClickView;

  @UiThread
  public CompletedOrderFragment_ViewBinding(final CompletedOrderFragment fragment, View source) {
    this.fragment = fragment;

    View view;
    fragment.recycleView = Utils.findRequiredViewAsType(source, R.id.dataRV, "field 'recycleView'", RecyclerView.class);
    fragment.emptyData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'emptyData'", RelativeLayout.class);
    fragment.ptrFrameView = Utils.findRequiredViewAsType(source, R.id.ptrFrameView, "field 'ptrFrameView'", PtrClassicFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_visit, "field 'bt_visit' and method 'onClick'");
    fragment.bt_visit = Utils.castView(view, R.id.bt_visit, "field 'bt_visit'", Button.class);
    visitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompletedOrderFragment fragment = this.fragment;
    // The first unbind sets the stored fragment to null, so any second call fails here.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.recycleView = null;
    fragment.emptyData = null;
    fragment.ptrFrameView = null;
    fragment.bt_visit = null;

    visitClickView.setOnClickListener(null);
    visitClickView = null;
  }
}
