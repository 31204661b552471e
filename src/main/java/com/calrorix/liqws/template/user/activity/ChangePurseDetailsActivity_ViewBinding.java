/*
 * Binds the views of ChangePurseDetailsActivity by resource id into its fields and routes taps on
 * the back button to its onClick. The constructor looks up each required view in the given root,
 * which defaults to the window's decor view. unbind reverses every field assignment and detaches
 * the click listener.
 */
package com.calrorix.liqws.template.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorix.liqws.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ChangePurseDetailsActivity_ViewBinding implements Unbinder {
  private ChangePurseDetailsActivity target;

  private View backView;

  @UiThread
  public ChangePurseDetailsActivity_ViewBinding(ChangePurseDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePurseDetailsActivity_ViewBinding(final ChangePurseDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // The back view is kept in backView so unbind can later remove the listener attached here. The
    // debouncing listener ignores repeated taps that arrive in quick succession.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.iv_back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_common_name, "field 'name'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.dataRV, "field 'recycleView'", RecyclerView.class);
    target.emptyData = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'emptyData'", RelativeLayout.class);
    target.ptrFrameView = Utils.findRequiredViewAsType(source, R.id.ptrFrameView, "field 'ptrFrameView'", PtrClassicFrameLayout.class);
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePurseDetailsActivity target = this.target;
    // Clearing target first makes a second unbind throw, so the bindings can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.name = null;
    target.recycleView = null;
    target.emptyData = null;
    target.ptrFrameView = null;
    target.v_line = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
