/*
 * Connects a ParkingRecordActivity to its layout. Each required view is found by id under the
 * root, cast to its field type and stored in the activity. The back and search views also get
 * debouncing click listeners that forward to the activity's OnClick. Those two views are kept here
 * so that unbind, callable at most once, can remove the listeners after clearing the activity's
 * fields.
 */
package com.calrorix.liqws.template.parkpayment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorix.liqws.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ParkingRecordActivity_ViewBinding implements Unbinder {
  private ParkingRecordActivity target;

  private View backView;

  private View searchCarView;

  @UiThread
  public ParkingRecordActivity_ViewBinding(ParkingRecordActivity target) {
    // The decor view root means lookups span the whole window and succeed only after the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkingRecordActivity_ViewBinding(final ParkingRecordActivity target, View source) {
    this.target = target;

    View view;
    // A missing id raises an exception with this description instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'back' and method 'OnClick'");
    target.back = Utils.castView(view, R.id.iv_back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_common_name, "field 'name'", TextView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    // The pull-to-refresh frame must be a PtrClassicFrameLayout, or the cast fails and names the
    // field.
    target.ptrFrameView = Utils.findRequiredViewAsType(source, R.id.ptrFrameView, "field 'ptrFrameView'", PtrClassicFrameLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.dataRV, "field 'recycleView'", RecyclerView.class);
    target.et_car_number = Utils.findRequiredViewAsType(source, R.id.et_car_number, "field 'et_car_number'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_search_car, "field 'bt_search_car' and method 'OnClick'");
    target.bt_search_car = Utils.castView(view, R.id.bt_search_car, "field 'bt_search_car'", Button.class);
    searchCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingRecordActivity target = this.target;
    // A second unbind throws here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.name = null;
    target.rl_empty = null;
    target.ptrFrameView = null;
    target.recycleView = null;
    target.et_car_number = null;
    target.bt_search_car = null;

    // Detaching the listeners drops the anonymous classes' reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
    searchCarView.setOnClickListener(null);
    searchCarView = null;
  }
}
