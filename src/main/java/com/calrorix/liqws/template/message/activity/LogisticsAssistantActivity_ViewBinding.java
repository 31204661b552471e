/*
 * Binds LogisticsAssistantActivity's annotated fields to views found by id under a source view,
 * and sends back-button clicks through a debouncing listener to the activity's onClick. unbind
 * nulls those fields, removes the back listener and throws if it has already run.
 */
package com.calrorix.liqws.template.message.activity;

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

public class LogisticsAssistantActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what flags a repeated unbind.
   */
  private LogisticsAssistantActivity target;

  private View backView;

  @UiThread
  public LogisticsAssistantActivity_ViewBinding(LogisticsAssistantActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsAssistantActivity_ViewBinding(final LogisticsAssistantActivity target,
      View source) {
    this.target = target;

    View view;
    // Missing views make findRequiredView fail, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    backView = view;
    // Repeated taps arriving before the debouncer re-enables are dropped, so finish is requested
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_common_name, "field 'title'", TextView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.ptrFrameView = Utils.findRequiredViewAsType(source, R.id.ptrFrameView, "field 'ptrFrameView'", PtrClassicFrameLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.dataRV, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsAssistantActivity target = this.target;
    // A second call throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.title = null;
    target.rl_empty = null;
    target.ptrFrameView = null;
    target.recycleView = null;

    // The listener holds the activity, so it is removed before the view reference is dropped.
    backView.setOnClickListener(null);
    backView = null;
  }
}
