/*
 * Second step of a password change: it reads the phone and SMS code from the arguments and
 * collects the new password twice. When both entries match, it sends the phone, the code and the
 * MD5 of the password to the modify-password API. A status of 1 runs the Success callback and pops
 * this fragment. The eye icons switch each password field between hidden and plain text, using the
 * icon's tag as the state, and the terms link opens a web view.
 */
package com.calrorix.liqws.fragment;

import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.application.MyApplication;
import com.calrorix.liqws.base.BaseFragment;
import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.net.model.ErrorModel;
import com.calrorix.liqws.net.pro.ChangePwdProtocol;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.KUtils;
import com.calrorix.liqws.utils.ToastCustom;
import com.calrorix.liqws.utils.UtilsMD5;
import com.calrorix.liqws.widget.ImageShowTextWatcher;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码第二步
 */
public class ChangePWDFragmentNext extends BaseFragment implements View.OnClickListener {

    private EditText et_pwd, et_pwd_confirm;
    private Drawable draClose, draOpen;
    private Button btn_ok;
    private ImageView iv_pwd, iv_pwd_confirm;
    private TextView tv_terms_service;

    private String phone, code;
    /**
     * Set by the first step via setSuccess; onSuccess calls it without a null check, so it must be
     * set before a request completes.
     */
    private Success success;
    private ChangePwdProtocol pro;
    private IResponseCB<DSModel<String>> callback;

    public interface Success {
        void success();
    }

    public void setSuccess(Success success) {
        this.success = success;
    }

    @Override
    protected int initLayoutResources() {
        return R.layout.o2o_fragment_change_pwd_next;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Arguments are read on every resume, so phone and code are filled before any click can
        // send them.
        if (getArguments() != null) {
            phone = getArguments().getString("phone");
            code = getArguments().getString("code");
        }
    }

    @Override
    protected void initView(View view) {
        draClose = KUtils.getResDrawable(R.drawable.ic_login_eye_close);
        draOpen = KUtils.getResDrawable(R.drawable.ic_login_eye);
        et_pwd_confirm = view.findViewById(R.id.et_pwd_confirm);
        et_pwd = view.findViewById(R.id.et_pwd);
        iv_pwd = view.findViewById(R.id.iv_pwd);
        iv_pwd.setOnClickListener(this);
        btn_ok = view.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);
        iv_pwd_confirm = view.findViewById(R.id.iv_pwd_confirm);
        iv_pwd_confirm.setOnClickListener(this);
        tv_terms_service = view.findViewById(R.id.tv_terms_service);
        tv_terms_service.setOnClickListener(this);


        // Each watcher is bound to its own eye icon and password field.
        ImageShowTextWatcher watcher = new ImageShowTextWatcher(iv_pwd);
        ImageShowTextWatcher watcher1 = new ImageShowTextWatcher(iv_pwd_confirm);
        et_pwd.addTextChangedListener(watcher);
        et_pwd_confirm.addTextChangedListener(watcher1);
    }


    @Override
    protected void initData() {
        // The request and its callback are created once and reused for every submit.
        pro = new ChangePwdProtocol();
        callback = new IResponseCB<DSModel<String>>() {
            @Override
            public void onSuccess(DSModel<String> data) {
                dismissProgressDialog();
                // Only status 1 counts as success; any other status shows the generic failure
                // toast.
                if (data.status == 1) {
                    ToastCustom.showToast("修改成功");
                    // The caller's callback runs before this fragment pops itself.
                    success.success();
                    getMainActivity().backFragment();
                } else {
                    ToastCustom.showToast("修改失败");
                }
            }

            @Override
            public void onFailure(ErrorModel info) {
                dismissProgressDialog();
                // Network failures show the server's error message.
                ToastCustom.showToast(info.getErrorMessage());
            }

            @Override
            public void onStart() {
                showProgressDialog();

            }
        };

    }


    @Override
    protected void getData() {
    }

    @Override
    protected void setTitle(TextView tv_title) {
        tv_title.setText("修改密码");
    }

    @Override
    protected void setBack(TextView tv_back) {
        tv_back.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initBroadcast() {

    }

    @Override
    protected void loginRefresh() {

    }

    @Override
    public void onClick(View v) {
        if (!AntiShake.check(v)) {
            if (v == btn_ok) {
                if (checkData()) {
                    Map<String, String> requestDatas = new HashMap<>();
                    // Missing arguments are sent as empty strings rather than null.
                    requestDatas.put("Mobile", KUtils.emptyStringIfNull(phone));
                    requestDatas.put("MobileVerifyCode", KUtils.emptyStringIfNull(code));
                    // Only the MD5 hash of the password is sent; the confirmation field is used
                    // only for the match check.
                    requestDatas.put("MemberPwd", UtilsMD5.generateMD5(et_pwd.getText().toString()));
                    pro.getData(MyApplication.myConfig.urlAPIFormat("api/Member/MemberModifyPassword"), requestDatas, callback);

                }
            } else if (v == iv_pwd) {
                if (iv_pwd != null) {
                    // A non-empty tag ("1") means the text is currently shown, so a click hides
                    // it; a null or empty tag means hidden, so a click shows it.
                    if (iv_pwd.getTag() != null && !KUtils.isNull(iv_pwd.getTag().toString())) {
                        et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        iv_pwd.setTag("");
                        iv_pwd.setImageDrawable(draClose);
                    } else {
                        // HideReturnsTransformationMethod displays the password as plain text.
                        et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        iv_pwd.setTag("1");
                        iv_pwd.setImageDrawable(draOpen);

                    }
                }
            } else if (v == iv_pwd_confirm) {
                if (iv_pwd_confirm != null) {
                    // Same toggle as above, applied to the confirmation field.
                    if (iv_pwd_confirm.getTag() != null && !KUtils.isNull(iv_pwd_confirm.getTag().toString())) {
                        et_pwd_confirm.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        iv_pwd_confirm.setTag("");
                        iv_pwd_confirm.setImageDrawable(draClose);
                    } else {
                        et_pwd_confirm.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        iv_pwd_confirm.setTag("1");
                        iv_pwd_confirm.setImageDrawable(draOpen);
                    }
                }
            } else if (v == tv_terms_service) {
                // Opens the service-terms page in the app's web view.
                getMainActivity().changeWebView("服务条款",
                        MyApplication.myConfig.urlH5Format("view/membercenter/JumpPage.html?PageType=Service"), 0, "");
            }

        }
    }

    /**
     * Requires both fields to be non-empty and equal; the first failure marks the field or shows a
     * toast and returns false.
     */
    private boolean checkData() {
        if (KUtils.isNull(et_pwd.getText().toString())) {
            et_pwd.setError("请输入密码", MyApplication.getSelf().getDraError());
            return false;
        }
        if (KUtils.isNull(et_pwd_confirm.getText().toString())) {
            et_pwd_confirm.setError("请再次输入密码", MyApplication.getSelf().getDraError());
            return false;
        }
        if (!et_pwd.getText().toString().equals(et_pwd_confirm.getText().toString())) {
            ToastCustom.showToast("两次密码不一致");
            return false;
        }

        return true;
    }


}
