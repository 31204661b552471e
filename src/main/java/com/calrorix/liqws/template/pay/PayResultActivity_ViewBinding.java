/*
 * Connects PayResultActivity's bound fields and click handler to the views of its layout. The
 * two-argument constructor fills each field with a required, type-checked view. It also sets a
 * debouncing listener on five clickable views, each forwarding to target.onClick. unbind clears
 * the fields and the listeners and may run only once.
 */
package com.calrorix.liqws.template.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calrorix.liqws.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value means the bindings are already cleared.
   */
  private PayResultActivity target;

  /**
   * Kept only so unbind can detach the listeners from these views.
   */
  private View viewImageActivity;
  private View viewSeeOrder;
  private View viewBack;
  private View viewImageError;
  private View viewShare;

  @UiThread public PayResultActivity_ViewBinding(PayResultActivity target) {
    // Looks views up under the whole window, so the content view must already be set. onCreate
    // ensures this by calling setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type. The quoted text names the field in
    // that error.
    target.scroll_success = Utils.findRequiredViewAsType(source, R.id.scroll_success, "field 'scroll_success'", ScrollView.class);
    target.relative_error = Utils.findRequiredViewAsType(source, R.id.relative_error, "field 'relative_error'", RelativeLayout.class);
    // image_activity is both a field and a click target, so it is found once as a plain View and
    // then cast.
    view = Utils.findRequiredView(source, R.id.image_activity, "field 'image_activity' and method 'onClick'");
    target.image_activity = Utils.castView(view, R.id.image_activity, "field 'image_activity'", SimpleDraweeView.class);
    viewImageActivity = view;
    // The debouncing listener ignores further clicks on any bound view until the main thread has
    // handled the first one. This keeps a double tap from launching an activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_bottom_content = Utils.findRequiredViewAsType(source, R.id.tv_bottom_content, "field 'tv_bottom_content'", TextView.class);
    target.tv_new_exclusive_number = Utils.findRequiredViewAsType(source, R.id.tv_new_exclusive_number, "field 'tv_new_exclusive_number'", TextView.class);
    target.tv_common_name = Utils.findRequiredViewAsType(source, R.id.tv_common_name, "field 'tv_common_name'", TextView.class);
    target.tv_pay_success = Utils.findRequiredViewAsType(source, R.id.tv_pay_success, "field 'tv_pay_success'", TextView.class);
    target.ll_share = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    // This view has no field. Its reference lives only in viewSeeOrder for unbind.
    view = Utils.findRequiredView(source, R.id.tv_see_order, "method 'onClick'");
    viewSeeOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_error, "method 'onClick'");
    viewImageError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_tv_xclusive_share, "method 'onClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override @CallSuper public void unbind() {
    PayResultActivity target = this.target;
    // A second unbind call fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scroll_success = null;
    target.relative_error = null;
    target.image_activity = null;
    target.tv_bottom_content = null;
    target.tv_new_exclusive_number = null;
    target.tv_common_name = null;
    target.tv_pay_success = null;
    target.ll_share = null;

    // Removing the listeners drops the anonymous classes' references to the target activity.
    viewImageActivity.setOnClickListener(null);
    viewImageActivity = null;
    viewSeeOrder.setOnClickListener(null);
    viewSeeOrder = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewImageError.setOnClickListener(null);
    viewImageError = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
