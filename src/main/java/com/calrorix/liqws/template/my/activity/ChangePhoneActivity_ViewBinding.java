/*
 * Connects ChangePhoneActivity's nine annotated fields to views in its layout. Clicks on the back,
 * next and send-code views all go to the activity's single onClick. Every lookup throws if the id
 * is missing or the view has the wrong type. The three clickable views are kept so that unbind can
 * detach their listeners. unbind nulls every field on the activity and must not be called twice.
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

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  private View viewBack;

  private View viewNext;

  private View viewSendCode;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // The decor view serves as the search root, which requires the activity's content view to be
    // set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_common_name, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.iv_back, "field 'back'", ImageView.class);
    viewBack = view;
    // Debounced listener; onClick tells the three clickable views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'bt_next' and method 'onClick'");
    target.bt_next = Utils.castView(view, R.id.bt_next, "field 'bt_next'", Button.class);
    viewNext = view;
    // A click here reaches submitChange through onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_current_phone = Utils.findRequiredViewAsType(source, R.id.tv_current_phone, "field 'tv_current_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'onClick'");
    target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
    viewSendCode = view;
    // Send-code clicks are debounced too, which limits repeated sendValidCode requests from rapid
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views are bound by type only because they have no click handler.
    target.inputRgCodeET = Utils.findRequiredViewAsType(source, R.id.inputRgCodeET, "field 'inputRgCodeET'", EditText.class);
    target.codeSV = Utils.findRequiredViewAsType(source, R.id.codeSV, "field 'codeSV'", SimpleDraweeView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.rl_image_code = Utils.findRequiredViewAsType(source, R.id.rl_image_code, "field 'rl_image_code'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // this.target is nulled just after this check, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;
    target.bt_next = null;
    target.tv_current_phone = null;
    target.tv_send_code = null;
    target.inputRgCodeET = null;
    target.codeSV = null;
    target.et_code = null;
    target.rl_image_code = null;

    // Each kept view has its listener removed before the reference is dropped.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
  }
}
