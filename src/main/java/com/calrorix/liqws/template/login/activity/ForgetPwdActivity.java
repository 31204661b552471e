/*
 * Screen for resetting a forgotten password with a phone number, an SMS code and, when the server
 * asks for one, an image code. Requests go out through UserApi, and replies come back as EventBus
 * events to the onEventMainThread overloads. Each overload keeps only replies tagged with the
 * extra sent in its request ("FORGETPWD", "forgetPwdImage" or "forgetPwdBean"). submit checks the
 * fields in order, encrypts the new password and calls resetPassword. A successful reply closes
 * the screen, while error code 11009, or more than two verify attempts, shows and refreshes the
 * image code.
 */
package com.calrorix.liqws.template.login.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.constants.ApiConstants;
import com.dranerel.commonbusinesslib.utils.CodeCountDownTimer;
import com.dranerel.commonbusinesslib.utils.EncryptUtils;
import com.dranerel.commonbusinesslib.utils.ImageLoader;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.util.EventBusUtils;
import com.dranerel.lib.network.api.user.UserApi;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.my.ImageCodeBean;
import com.calrorix.liqws.template.bean.my.ImageCodeDataBean;
import com.calrorix.liqws.template.bean.user.ForgetPwdBean;
import com.calrorix.liqws.template.bean.user.ValidCodeBean;

/**
 * 描述:忘记密码的界面
 */
public class ForgetPwdActivity extends ApActivity {

    /**
     * Set from the phone input by submit and requestSmsCode; requestImageCode sends whatever value
     * these last stored, which is null before either runs.
     */
    String phone;
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tv_common_name)
    TextView title;
    @BindView(R.id.et_login_phone)
    EditText loginPhone;
    @BindView(R.id.et_register__sms_code)
    EditText smsCode;
    @BindView(R.id.et_new_pwd)
    EditText newPwd;
    @BindView(R.id.et_again_pwd)
    EditText againPwd;
    @BindView(R.id.tv_send_code)
    TextView tv_send_code;
    @BindView(R.id.bt_pwd_commit)
    Button pwdCommit;

    @BindView(R.id.rl_image_code)
    RelativeLayout rl_image_code;
    @BindView(R.id.inputRgCodeET)
    EditText inputRgCodeET;
    @BindView(R.id.codeSV)
    SimpleDraweeView codeSV;
    /**
     * Id of the image code last loaded from the server; stays empty until one arrives and is sent
     * with resetPassword.
     */
    private String imageCodeId = "";
    private String imageCodeValue = "";

    private String smsCodeValue;
    private String newPassword;
    private String confirmPwd;

    /**
     * At most one countdown is kept; a new successful SMS send replaces it.
     */
    private CodeCountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moduel_activity_forget_pwd);
        ButterKnife.bind(this);
        // Lets the onEventMainThread handlers receive UserApi replies; onDestroy unregisters.
        EventBusUtils.register(this);
        initTitle();
    }

    /** 描述:初始化标题 */
    private void initTitle() {
        title.setText(getString(R.string.module_forget_pwd));
    }

    @OnClick({R.id.iv_back, R.id.codeSV, R.id.tv_send_code, R.id.bt_pwd_commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: //关闭当前页面
                finish();
                break;
            case R.id.codeSV: //获取图形验证码
                requestImageCode();
                break;
            case R.id.tv_send_code: //获取短信验证码
                requestSmsCode();
                break;
            case R.id.bt_pwd_commit://提交
                submit();
                break;
        }
    }

    /** 描述:提交忘记密码 */
    private void submit() {
        // Every input is trimmed first, so a field of only spaces counts as empty.
        smsCodeValue = smsCode.getText().toString().trim();
        newPassword = newPwd.getText().toString().trim();
        confirmPwd = againPwd.getText().toString().trim();
        phone = loginPhone.getText().toString().trim();
        imageCodeValue = inputRgCodeET.getText().toString().trim();

        // Only the length is checked: exactly 11 characters, whatever they are.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtil.show(this, getString(R.string.module_offline_member_cellphone));
            loginPhone.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(smsCodeValue)) {
            ToastUtil.show(this, getString(R.string.user_register_authcode));
            smsCode.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            ToastUtil.show(this, getString(R.string.module_input_pwd));
            newPwd.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(confirmPwd)) {
            ToastUtil.show(this, getString(R.string.module_sure_new_pwd));
            againPwd.requestFocus();
            return;
        }
        // Compares the trimmed values with case-sensitive equality.
        if (!newPassword.equals(confirmPwd)) {
            ToastUtil.showWarning(this, getString(R.string.module_pwd_diff));
            return;
        }
        // The image code is required only while its row is visible, which requestImageCode turns
        // on.
        if (rl_image_code.getVisibility()==View.VISIBLE && TextUtils.isEmpty(imageCodeValue)) {
            ToastUtil.show(this, getString(R.string.user_register_vcode));
            return;
        }
        // Only the new password is encrypted; phone and codes go as trimmed text.
        String encrptPwd = EncryptUtils.encrypt(newPassword, "UTF-8");

        // "forgetPwdBean" comes back in the reply's extra field, and the ForgetPwdBean handler
        // checks it.
        UserApi.getInstance().resetPassword(encrptPwd, phone, smsCodeValue,
                imageCodeId, imageCodeValue, "forgetPwdBean");
    }

    /** 描述:获取短信验证码 */
    private void requestSmsCode() {
        phone = loginPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(this, getString(R.string.user_login_not_null_name));
        } else {
            // This loading indicator is hidden by the ValidCodeBean handler.
            showLoading();
            UserApi.getInstance().sendValidCode(phone, "FORGETPWD", "FORGETPWD");
        }
    }

    public void onEventMainThread(ValidCodeBean bean) {
        hideLoading();
        // Null replies and replies with any other tag are ignored.
        if (bean == null || !"FORGETPWD".equals(bean.extra)) return;
        if (bean.isSuccessCode()) {
            ToastUtil.show(this, bean.desc);
            // Cancelling the old timer first keeps two countdowns from updating tv_send_code at
            // once.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            // 60000 ms in total with a tick every 1000 ms, giving 60 ticks on tv_send_code.
            countDownTimer = new CodeCountDownTimer(activity, tv_send_code, 60 * 1000L, 1000L);
            countDownTimer.start();
        } else {
            ToastUtil.show(this, bean.desc);
        }
    }

    /** 描述:获取图形验证码 */
    private void requestImageCode() {
        // The row is shown before the reply arrives, which also makes the image code mandatory in
        // submit.
        rl_image_code.setVisibility(View.VISIBLE);
        // Sends the stored phone and SMS code; the reply is tagged "forgetPwdImage" for the
        // ImageCodeBean handler.
        UserApi.getInstance().getImageCode(phone, smsCodeValue, "forgetPwdImage");
    }

    public void onEventMainThread(ImageCodeBean bean) {
        hideLoading();
        if ("forgetPwdImage".equals(bean.extra)) {
            if (bean.isSuccessCode()) {
                ImageCodeDataBean data = bean.getData();
                if (data != null) {
                    // The id is kept for resetPassword and also used to build the image URL.
                    imageCodeId = data.getImageCodeId();
                    String registerImageCodeUrl = ApiConstants.getImageCodeUrl(imageCodeId);
                    showImageCode(registerImageCodeUrl);
                }
            } else {
                ToastUtil.showError(this, bean.desc);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void showImageCode(String registerImageCodeUrl) {

        ImageLoader.loadImage(codeSV, registerImageCodeUrl);
        codeSV.invalidate();
    }

    public void onEventMainThread(ForgetPwdBean bean) {
        hideLoading();
        if (bean == null || !"forgetPwdBean".equals(bean.extra)) return;
        if (bean.isSuccessCode()) {
            ToastUtil.show(this, bean.desc);
            finish();
        } else if(bean.code==11009){
            ToastUtil.showWarning(this, bean.desc);
            requestImageCode();
        } else {
            ToastUtil.show(this, bean.desc);
            ForgetPwdBean.ForgetPwdDataBean data = bean.getData();
            // A missing data object or verifyTimes leads to the branch that hides the image-code
            // row.
            String verifyTimes = data == null ? null : data.verifyTimes;
            // The regex allows only 1 to 9 digits, so parseInt cannot overflow or throw; "3"
            // reloads the image code, while "2", "" or "abc" hide its row.
            if (!TextUtils.isEmpty(verifyTimes) && verifyTimes.matches("\\d{1,9}") && Integer.parseInt(verifyTimes) > 2) {
                requestImageCode();
            } else {
                rl_image_code.setVisibility(View.GONE);
            }
        }
    }
}
