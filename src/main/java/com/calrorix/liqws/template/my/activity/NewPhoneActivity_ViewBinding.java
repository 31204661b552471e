/*
 * Connects NewPhoneActivity's fields to its views. The constructor finds each required view in the
 * source view, casts it and stores it on the target. It also gives iv_back, tv_send_code and
 * bt_next debouncing click listeners that forward to target.onClick. Those three views are kept
 * here so that unbind can remove their listeners. unbind clears every field and can run only once.
 */
package com.calrorix.liqws.template.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calrorix.liqws.R;

public class NewPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; it also serves as the guard against a second unbind.
   */
  private NewPhoneActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View backView;

  private View sendCodeView;

  private View nextView;

  @UiThread
  public NewPhoneActivity_ViewBinding(NewPhoneActivity target) {
    // Uses the window's decor view as the source, so setContentView must already have run, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPhoneActivity_ViewBinding(final NewPhoneActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method in the error reported when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.iv_back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener drops rapid repeated clicks and passes the view on to
    // target.onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step.
    target.titile = Utils.findRequiredViewAsType(source, R.id.tv_common_name, "field 'titile'", TextView.class);
    target.et_new_phone = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'et_new_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'onClick'");
    target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_sms_code = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'et_sms_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'bt_next' and method 'onClick'");
    target.bt_next = Utils.castView(view, R.id.bt_next, "field 'bt_next'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_image_code = Utils.findRequiredViewAsType(source, R.id.rl_image_code, "field 'rl_image_code'", RelativeLayout.class);
    target.inputRgCodeET = Utils.findRequiredViewAsType(source, R.id.inputRgCodeET, "field 'inputRgCodeET'", EditText.class);
    target.codeSV = Utils.findRequiredViewAsType(source, R.id.codeSV, "field 'codeSV'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPhoneActivity target = this.target;
    // A second call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titile = null;
    target.et_new_phone = null;
    target.tv_send_code = null;
    target.et_sms_code = null;
    target.bt_next = null;
    target.rl_image_code = null;
    target.inputRgCodeET = null;
    target.codeSV = null;

    // Removing the listeners drops the anonymous classes that still reference the activity.
    backView.setOnClickListener(null);
    backView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
