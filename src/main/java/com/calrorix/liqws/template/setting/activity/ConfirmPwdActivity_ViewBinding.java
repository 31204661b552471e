/*
 * Connects ConfirmPwdActivity's annotated fields to views in its window. Clicks on the back icon,
 * the service link and the commit button go to its onClick. The constructor finds every view by id
 * and keeps the three clickable ones. That lets unbind detach their listeners and clear every
 * field, and unbind may run only once.
 */
package com.calrorix.liqws.template.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorix.liqws.R;

public class ConfirmPwdActivity_ViewBinding implements Unbinder {
  private ConfirmPwdActivity target;

  private View view2131689973;

  private View view2131690251;

  private View view2131690252;

  @UiThread
  public ConfirmPwdActivity_ViewBinding(ConfirmPwdActivity target) {
    // With only the activity given, views are searched from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmPwdActivity_ViewBinding(final ConfirmPwdActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent, and the description text names the field in
    // that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.iv_back, "field 'back'", ImageView.class);
    view2131689973 = view;
    // Clicks pass through ButterKnife's debouncing listener, which filters rapid repeat clicks,
    // before reaching the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_common_name, "field 'name'", TextView.class);
    target.et_new_pwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'et_new_pwd'", EditText.class);
    target.et_again_pwd = Utils.findRequiredViewAsType(source, R.id.et_again_pwd, "field 'et_again_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_commit, "field 'bt_commit' and method 'onClick'");
    target.bt_commit = Utils.castView(view, R.id.bt_commit, "field 'bt_commit'", Button.class);
    view2131690252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cb_select_terms = Utils.findRequiredViewAsType(source, R.id.cb_select_terms, "field 'cb_select_terms'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tv_service' and method 'onClick'");
    target.tv_service = Utils.castView(view, R.id.tv_service, "field 'tv_service'", TextView.class);
    view2131690251 = view;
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
    ConfirmPwdActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.name = null;
    target.et_new_pwd = null;
    target.et_again_pwd = null;
    target.bt_commit = null;
    target.cb_select_terms = null;
    target.tv_service = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    view2131689973.setOnClickListener(null);
    view2131689973 = null;
    view2131690252.setOnClickListener(null);
    view2131690252 = null;
    view2131690251.setOnClickListener(null);
    view2131690251 = null;
  }
}
