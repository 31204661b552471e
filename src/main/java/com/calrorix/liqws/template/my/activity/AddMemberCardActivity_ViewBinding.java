/*
 * Connects AddMemberCardActivity's annotated fields to views in its layout and routes clicks on
 * the back and bind views to the activity's onClick. The constructor looks up each id under a
 * source view and throws if a required view is missing or has the wrong type. It keeps the two
 * clickable views so that unbind can remove their listeners. unbind clears every field and
 * listener and may run only once.
 */
package com.calrorix.liqws.template.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorix.liqws.R;

public class AddMemberCardActivity_ViewBinding implements Unbinder {
  private AddMemberCardActivity target;

  private View viewBack;

  private View viewBindCard;

  @UiThread
  public AddMemberCardActivity_ViewBinding(AddMemberCardActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMemberCardActivity_ViewBinding(final AddMemberCardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.iv_back, "field 'back'", ImageView.class);
    viewBack = view;
    // The debouncing listener filters rapid repeat clicks before calling the activity's onClick,
    // which then picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titile = Utils.findRequiredViewAsType(source, R.id.tv_common_name, "field 'titile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_bind_card, "field 'bt_bind_card' and method 'onClick'");
    target.bt_bind_card = Utils.castView(view, R.id.bt_bind_card, "field 'bt_bind_card'", Button.class);
    viewBindCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_login_phone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'et_login_phone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMemberCardActivity target = this.target;
    // this.target is nulled right after this check, so a second unbind throws instead of clearing
    // things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titile = null;
    target.bt_bind_card = null;
    target.et_login_phone = null;

    // The listeners are removed from the kept views because the activity's fields no longer
    // reference them.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBindCard.setOnClickListener(null);
    viewBindCard = null;
  }
}
