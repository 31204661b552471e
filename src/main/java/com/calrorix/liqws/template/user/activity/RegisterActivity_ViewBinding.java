/*
 * Connects RegisterActivity's annotated fields and its onClick method to the views in its layout.
 * The constructor looks up each view by id under a root view, casts it and assigns it to the
 * activity's field. The six clickable views also get a debouncing listener that forwards to
 * target.onClick, and they are kept in fields here so unbind can detach them. unbind clears every
 * field and listener and can run only once per binding.
 */
package com.calrorix.liqws.template.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calrorix.liqws.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which also uses it to detect a second call.
   */
  private RegisterActivity target;

  /**
   * These view references are kept only so unbind can remove their click listeners after the
   * activity's own fields are cleared.
   */
  private View viewRegister;

  private View viewSendCode;

  private View viewBack;

  private View viewLoginClear;

  private View viewCodeSV;

  private View viewService;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so every id must be found inside the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing. Its description names the field and the
    // method, so the failure points at this binding.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.iv_back, "field 'back'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener suppresses a rapid repeat click, and every click goes to the one
    // onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handling use findRequiredViewAsType, which looks the view up and casts
    // it in one step.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_common_name, "field 'title'", TextView.class);
    target.registerCode = Utils.findRequiredViewAsType(source, R.id.et_register__sms_code, "field 'registerCode'", EditText.class);
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'loginPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'onClick'");
    target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
    viewSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_register, "field 'bt_register' and method 'onClick'");
    target.bt_register = Utils.castView(view, R.id.bt_register, "field 'bt_register'", Button.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_clear, "field 'registerClear' and method 'onClick'");
    target.registerClear = Utils.castView(view, R.id.iv_login_clear, "field 'registerClear'", ImageView.class);
    viewLoginClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.inputRgCodeET = Utils.findRequiredViewAsType(source, R.id.inputRgCodeET, "field 'inputRgCodeET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.codeSV, "field 'codeSV' and method 'onClick'");
    target.codeSV = Utils.castView(view, R.id.codeSV, "field 'codeSV'", SimpleDraweeView.class);
    viewCodeSV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.select = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'select'", CheckBox.class);
    target.rl_image_code = Utils.findRequiredViewAsType(source, R.id.rl_image_code, "field 'rl_image_code'", RelativeLayout.class);
    target.hideCB = Utils.findRequiredViewAsType(source, R.id.hideCB, "field 'hideCB'", CheckBox.class);
    target.ch_hint_pwd = Utils.findRequiredViewAsType(source, R.id.ch_hint_pwd, "field 'ch_hint_pwd'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tv_service' and method 'onClick'");
    target.tv_service = Utils.castView(view, R.id.tv_service, "field 'tv_service'", TextView.class);
    viewService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_register_pwd = Utils.findRequiredViewAsType(source, R.id.et_register_pwd, "field 'et_register_pwd'", EditText.class);
    target.et_register_pwd_again = Utils.findRequiredViewAsType(source, R.id.et_register_pwd_again, "field 'et_register_pwd_again'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the activity drop its view references; any later use of them in
    // the activity would hit null.
    target.back = null;
    target.title = null;
    target.registerCode = null;
    target.loginPhone = null;
    target.tv_send_code = null;
    target.bt_register = null;
    target.registerClear = null;
    target.inputRgCodeET = null;
    target.codeSV = null;
    target.select = null;
    target.rl_image_code = null;
    target.hideCB = null;
    target.ch_hint_pwd = null;
    target.tv_service = null;
    target.et_register_pwd = null;
    target.et_register_pwd_again = null;

    // Removing the listeners means these views no longer hold the activity through the anonymous
    // listeners that capture target.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewLoginClear.setOnClickListener(null);
    viewLoginClear = null;
    viewCodeSV.setOnClickListener(null);
    viewCodeSV = null;
    viewService.setOnClickListener(null);
    viewService = null;
  }
}
