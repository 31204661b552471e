/*
 * Binds the login screen's views from an inflated layout into a LoginFragment's fields and routes
 * clicks on six of them to its OnClick method. The constructor looks up each view by resource id,
 * casts it to the field's type and, for clickable views, attaches a debounced listener. unbind
 * reverses all of it. The six clickable views are also kept in this object's own fields, because
 * unbind still needs them to detach listeners after the fragment's fields have been nulled.
 */
package com.calrorix.liqws.template.login.fragment;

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

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here marks the binding as already
   * released.
   */
  private LoginFragment target;

  /**
   * Each of these holds a clickable view only so unbind can remove its listener later.
   */
  private View loginButtonView;
  private View forgetPwdView;
  private View wechatLoginView;
  private View vipLoginView;
  private View clearInputView;
  private View codeSVView;

  /**
   * Must run on the UI thread. The Utils lookups throw when an id is missing or its view has
   * another class, and the quoted field name goes into the message, so the layout must contain all
   * eleven ids. A clickable view is fetched untyped, cast into the field, then given a
   * DebouncingOnClickListener, which ignores rapid repeat clicks.
   */
  @UiThread
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'loginPhone'", EditText.class);
    target.et_login_pwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'et_login_pwd'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'login' and method 'OnClick'");
    target.login = Utils.castView(view, R.id.bt_login, "field 'login'", Button.class);
    loginButtonView = view;
    // All six listeners call the same OnClick with the clicked view, so that method can only tell
    // the buttons apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_forget_pwd, "field 'forgetPwd' and method 'OnClick'");
    target.forgetPwd = Utils.castView(view, R.id.rl_forget_pwd, "field 'forgetPwd'", RelativeLayout.class);
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_wx, "field 'wechatLogin' and method 'OnClick'");
    target.wechatLogin = Utils.castView(view, R.id.tv_show_wx, "field 'wechatLogin'", TextView.class);
    wechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_login, "field 'vipLogin' and method 'OnClick'");
    target.vipLogin = Utils.castView(view, R.id.tv_vip_login, "field 'vipLogin'", TextView.class);
    vipLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // cb_show_pwd, rl_image_code and inputRgCodeET get no listener, so unbind only nulls them on
    // the fragment.
    target.cb_show_pwd = Utils.findRequiredViewAsType(source, R.id.cb_show_pwd, "field 'cb_show_pwd'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_login_clear, "field 'clearInput' and method 'OnClick'");
    target.clearInput = Utils.castView(view, R.id.iv_login_clear, "field 'clearInput'", ImageView.class);
    clearInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rl_image_code = Utils.findRequiredViewAsType(source, R.id.rl_image_code, "field 'rl_image_code'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.codeSV, "field 'codeSV' and method 'OnClick'");
    target.codeSV = Utils.castView(view, R.id.codeSV, "field 'codeSV'", SimpleDraweeView.class);
    codeSVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.inputRgCodeET = Utils.findRequiredViewAsType(source, R.id.inputRgCodeET, "field 'inputRgCodeET'", EditText.class);
  }

  /**
   * The target is copied to a local and the field is nulled first, so a second call throws
   * IllegalStateException instead of touching cleared fields. After the fragment's eleven fields
   * are nulled, each stored view drops its listener, which removes the listener's reference back
   * to the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginPhone = null;
    target.et_login_pwd = null;
    target.login = null;
    target.forgetPwd = null;
    target.wechatLogin = null;
    target.vipLogin = null;
    target.cb_show_pwd = null;
    target.clearInput = null;
    target.rl_image_code = null;
    target.codeSV = null;
    target.inputRgCodeET = null;

    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    wechatLoginView.setOnClickListener(null);
    wechatLoginView = null;
    vipLoginView.setOnClickListener(null);
    vipLoginView = null;
    clearInputView.setOnClickListener(null);
    clearInputView = null;
    codeSVView.setOnClickListener(null);
    codeSVView = null;
  }
}
