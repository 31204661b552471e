/*
 * Binds UnavailableFragment's three view fields by id from the inflated layout and clears them on
 * unbind. ButterKnife.bind in the fragment creates this object. findRequiredViewAsType throws if a
 * view is missing or has the wrong type, and unbind can run once only.
 */
package com.calrorix.liqws.template.orderdetails.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrorix.liqws.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class UnavailableFragment_ViewBinding implements Unbinder {
  private UnavailableFragment target;

  @UiThread
  public UnavailableFragment_ViewBinding(UnavailableFragment target, View source) {
    this.target = target;

    target.emptyData = Utils.findRequiredViewAsType(source, R.id.noDataTV, "field 'emptyData'", TextView.class);
    target.ptrFrameView = Utils.findRequiredViewAsType(source, R.id.ptrFrameView, "field 'ptrFrameView'", PtrClassicFrameLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.dataRV, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnavailableFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail on the null check above.
    this.target = null;

    target.emptyData = null;
    target.ptrFrameView = null;
    target.recycleView = null;
  }
}
