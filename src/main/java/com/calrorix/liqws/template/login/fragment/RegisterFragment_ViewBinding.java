/*
 * Connects a RegisterFragment to the views of its inflated layout. Each of ten fields is filled by
 * resource id, and six clickable views get a debounced listener that calls the fragment's onClick
 * with the clicked view. The same six views are kept here so unbind can remove their listeners
 * after the fragment's fields are nulled. Once both steps are done, neither side holds a reference
 * to the other.
 */
package com.calrorix.liqws.template.login.fragment;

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

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which checks it to refuse a second release.
   */
  private RegisterFragment target;

  private View tvSendCodeView;
  private View btRegisterView;
  private View registerClearView;
  private View tvVipLoginView;
  private View codeSVView;
  private View wechatLoginView;

  /**
   * Runs on the UI thread. If any of the ten ids is missing from the layout, or belongs to a view
   * of another class, the Utils call throws with the quoted field name, so the layout and the
   * fields must stay in step. The order of lookups only decides which failure surfaces first.
   */
  @UiThread
  public RegisterFragment_ViewBinding(RegisterFragment target, View source) {
    this.target = target;

    target.registerCode = Utils.findRequiredViewAsType(source, R.id.et_register__sms_code, "field 'registerCode'", EditText.class);
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'loginPhone'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'onClick'");
    target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
    tvSendCodeView = view;
    // All six listeners forward to onClick, whose switch on view.getId() picks the action for each
    // of these ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_register, "field 'bt_register' and method 'onClick'");
    target.bt_register = Utils.castView(view, R.id.bt_register, "field 'bt_register'", Button.class);
    btRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_clear, "field 'registerClear' and method 'onClick'");
    target.registerClear = Utils.castView(view, R.id.iv_login_clear, "field 'registerClear'", ImageView.class);
    registerClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_login, "field 'tv_vip_login' and method 'onClick'");
    target.tv_vip_login = Utils.castView(view, R.id.tv_vip_login, "field 'tv_vip_login'", TextView.class);
    tvVipLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_image_code and inputRgCodeET have no listener. The fragment only toggles the panel's
    // visibility and reads the field's text.
    target.rl_image_code = Utils.findRequiredViewAsType(source, R.id.rl_image_code, "field 'rl_image_code'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.codeSV, "field 'codeSV' and method 'onClick'");
    target.codeSV = Utils.castView(view, R.id.codeSV, "field 'codeSV'", SimpleDraweeView.class);
    codeSVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.inputRgCodeET = Utils.findRequiredViewAsType(source, R.id.inputRgCodeET, "field 'inputRgCodeET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_show_wx, "field 'wechatLogin' and method 'onClick'");
    target.wechatLogin = Utils.castView(view, R.id.tv_show_wx, "field 'wechatLogin'", TextView.class);
    wechatLoginView = view;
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
    // Nulling this.target first makes a repeat call throw. The fragment's fields are cleared next,
    // then each stored view drops its listener so the listener no longer references the fragment.
    RegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerCode = null;
    target.loginPhone = null;
    target.tv_send_code = null;
    target.bt_register = null;
    target.registerClear = null;
    target.tv_vip_login = null;
    target.rl_image_code = null;
    target.codeSV = null;
    target.inputRgCodeET = null;
    target.wechatLogin = null;

    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    btRegisterView.setOnClickListener(null);
    btRegisterView = null;
    registerClearView.setOnClickListener(null);
    registerClearView = null;
    tvVipLoginView.setOnClickListener(null);
    tvVipLoginView = null;
    codeSVView.setOnClickListener(null);
    codeSVView = null;
    wechatLoginView.setOnClickListener(null);
    wechatLoginView = null;
  }
}
