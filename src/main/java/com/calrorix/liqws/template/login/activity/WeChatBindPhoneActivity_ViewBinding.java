/*
 * Connects the views of a phone-binding activity's layout to that activity's fields and sends
 * clicks on six of them to the activity's single onClick method. The constructor looks up each
 * view by id under a root view and casts it to the field's type. For each clickable view it also
 * keeps a reference and installs a debouncing listener. unbind is meant to be called once, after
 * the views are no longer used: it marks the binding cleared, nulls all thirteen bound fields and
 * detaches the six listeners, and a second call throws.
 */
package com.calrorix.liqws.template.login.activity;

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

public class WeChatBindPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields receive the views; set to null by unbind, which is how a repeated
     * unbind is detected.
     */
    private WeChatBindPhoneActivity target;

    /**
     * These six references exist only so unbind can remove the click listeners; each holds the
     * same view that was assigned to the matching target field.
     */
    private View viewBack;
    private View viewSendCode;
    private View viewCodeSV;
    private View viewService;
    private View viewLogin;
    private View viewLoginClear;

    @UiThread
    public WeChatBindPhoneActivity_ViewBinding(WeChatBindPhoneActivity target) {
        // Uses the window's decor view as the search root, so every id looked up below must be
        // inside the activity's content hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeChatBindPhoneActivity_ViewBinding(final WeChatBindPhoneActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not found; the description string is only used in
        // that error message, naming the field and method involved.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.iv_back, "field 'back'", ImageView.class);
        viewBack = view;
        // Butter Knife's DebouncingOnClickListener suppresses rapid repeat clicks before calling
        // doClick, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six clickable views share this one handler, so the activity has to tell them
                // apart by view id.
                target.onClick(p0);
            }
        });
        // Views that need no listener are found and cast in a single call.
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_common_name, "field 'title'", TextView.class);
        target.et_login_phone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'et_login_phone'", EditText.class);
        target.smsCode = Utils.findRequiredViewAsType(source, R.id.et_register_sms_code, "field 'smsCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'onClick'");
        target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
        viewSendCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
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
        target.select = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'select'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_service, "field 'tv_service' and method 'onClick'");
        target.tv_service = Utils.castView(view, R.id.tv_service, "field 'tv_service'", TextView.class);
        viewService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_login, "field 'bt_login' and method 'onClick'");
        target.bt_login = Utils.castView(view, R.id.bt_login, "field 'bt_login'", Button.class);
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_clear, "field 'iv_login_clear' and method 'onClick'");
        target.iv_login_clear = Utils.castView(view, R.id.iv_login_clear, "field 'iv_login_clear'", ImageView.class);
        viewLoginClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_show_wx = Utils.findRequiredViewAsType(source, R.id.tv_show_wx, "field 'tv_show_wx'", SimpleDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WeChatBindPhoneActivity target = this.target;
        // Makes unbind single-use: the target is cleared just below, so any later call reaches
        // this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.et_login_phone = null;
        target.smsCode = null;
        target.tv_send_code = null;
        target.rl_image_code = null;
        target.inputRgCodeET = null;
        target.codeSV = null;
        target.select = null;
        target.tv_service = null;
        target.bt_login = null;
        target.iv_login_clear = null;
        target.tv_show_wx = null;

        // The anonymous listeners capture the activity, so removing them means the views no longer
        // hold a path back to it.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSendCode.setOnClickListener(null);
        viewSendCode = null;
        viewCodeSV.setOnClickListener(null);
        viewCodeSV = null;
        viewService.setOnClickListener(null);
        viewService = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewLoginClear.setOnClickListener(null);
        viewLoginClear = null;
    }
}
