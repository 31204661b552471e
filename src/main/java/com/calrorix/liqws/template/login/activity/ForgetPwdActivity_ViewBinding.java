/*
 * ButterKnife binding for ForgetPwdActivity. The constructor finds each bound view in the source
 * view, casts it to its field's type and assigns it to the activity. For the four clickable ids
 * (back, send code, submit and the image code) it installs a debouncing listener that calls
 * target.onClick with the clicked view. Those four views are kept in fields so unbind can remove
 * their listeners. unbind nulls every bound field and listener, and it throws when called a second
 * time.
 */
package com.calrorix.liqws.template.login.activity;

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

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View viewBack;

  private View viewSendCode;

  private View viewPwdCommit;

  private View viewCodeSV;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Searches the window's decor view, so binding must come after setContentView;
    // ForgetPwdActivity binds right after setting its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'back' and method 'onClick'");
    // castView checks that the view is an ImageView and throws with the description if it is not.
    target.back = Utils.castView(view, R.id.iv_back, "field 'back'", ImageView.class);
    viewBack = view;
    // All four listeners call the same target.onClick, which picks the action by view id;
    // debouncing ignores a repeat click until the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one step, and no reference to them is kept
    // here.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_common_name, "field 'title'", TextView.class);
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'loginPhone'", EditText.class);
    target.smsCode = Utils.findRequiredViewAsType(source, R.id.et_register__sms_code, "field 'smsCode'", EditText.class);
    target.newPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'newPwd'", EditText.class);
    target.againPwd = Utils.findRequiredViewAsType(source, R.id.et_again_pwd, "field 'againPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'onClick'");
    target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
    // Kept so unbind can detach this listener.
    viewSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_pwd_commit, "field 'pwdCommit' and method 'onClick'");
    target.pwdCommit = Utils.castView(view, R.id.bt_pwd_commit, "field 'pwdCommit'", Button.class);
    viewPwdCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The image-code row is bound so submit can check its visibility.
    target.rl_image_code = Utils.findRequiredViewAsType(source, R.id.rl_image_code, "field 'rl_image_code'", RelativeLayout.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // Fails on a second call, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be released with the layout.
    target.back = null;
    target.title = null;
    target.loginPhone = null;
    target.smsCode = null;
    target.newPwd = null;
    target.againPwd = null;
    target.tv_send_code = null;
    target.pwdCommit = null;
    target.rl_image_code = null;
    target.inputRgCodeET = null;
    target.codeSV = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // captured target.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewPwdCommit.setOnClickListener(null);
    viewPwdCommit = null;
    viewCodeSV.setOnClickListener(null);
    viewCodeSV = null;
  }
}
