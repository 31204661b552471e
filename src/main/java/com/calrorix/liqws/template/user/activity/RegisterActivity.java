/*
 * Registration screen: it checks a phone number, SMS code, password pair, an optional image code
 * and the agreement checkbox, then sends an encrypted registration through UserApi. Each request
 * goes out tagged with an extra string, and its reply comes back over the event bus to an
 * onEventMainThread handler; the activity receives these between EventBusHelper.register in
 * onCreate and unregister in onDestroy. A plain success goes straight to enterMainAfterRegister.
 * Result codes 11014 and 11018 instead keep the returned data in registerData and open a bind-card
 * or merge dialog, and the reply to that dialog's follow-up request finishes registration.
 * Repeated failures reported through verifyTimes turn on the image-code row, which the next submit
 * then requires.
 */
package com.calrorix.liqws.template.user.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.constants.ApiUrls;
import com.dranerel.commonbusinesslib.constants.WebUrls;
import com.dranerel.commonbusinesslib.utils.EncryptUtils;
import com.dranerel.commonbusinesslib.utils.ImageLoader;
import com.dranerel.commonbusinesslib.utils.SendCodeTimer;
import com.dranerel.commonbusinesslib.utils.UserPrefs;
import com.dranerel.commonbusinesslib.widget.dialog.CommonDialog;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.event.EventBusHelper;
import com.dranerel.lib.module.user.api.UserApi;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.base.activity.TWebActivity;
import com.calrorix.liqws.template.MainActivity;
import com.calrorix.liqws.template.bean.my.BindCardBean;
import com.calrorix.liqws.template.bean.my.ImageCodeBean;
import com.calrorix.liqws.template.bean.my.ImageCodeDataBean;
import com.calrorix.liqws.template.bean.my.MergerMemberCardBean;
import com.calrorix.liqws.template.bean.my.RegisterAccountBean;
import com.calrorix.liqws.template.bean.my.UnBindCardBean;
import com.calrorix.liqws.template.bean.user.LoginRefreshBean;
import com.calrorix.liqws.template.bean.user.ValidCodeBean;
import com.calrorix.liqws.template.login.activity.UserLoginActivity;
import com.calrorix.liqws.template.my.view.BindCardDialog;
import com.calrorix.liqws.template.my.view.MergerMemberdDialog;

import de.greenrobot.event.EventBus;

/**
 * 用户注册页面
 */
public class RegisterActivity extends ApActivity {

    @BindView(R.id.iv_back)
    ImageView back;

    @BindView(R.id.tv_common_name)
    TextView title;

    @BindView(R.id.et_register__sms_code)
    EditText registerCode;

    @BindView(R.id.et_login_phone)
    EditText loginPhone;

    @BindView(R.id.tv_send_code)
    TextView tv_send_code;

    @BindView(R.id.bt_register)
    Button bt_register;

    @BindView(R.id.iv_login_clear)
    ImageView registerClear;
    @BindView(R.id.inputRgCodeET)
    EditText inputRgCodeET;              //输入图形验证码

    @BindView(R.id.codeSV)
    SimpleDraweeView codeSV;             //图形验证码

    @BindView(R.id.cb_select)
    CheckBox select;

    @BindView(R.id.rl_image_code)
    RelativeLayout rl_image_code;

    @BindView(R.id.hideCB)
    CheckBox hideCB;

    @BindView(R.id.ch_hint_pwd)
    CheckBox ch_hint_pwd;

    @BindView(R.id.tv_service)
    TextView tv_service;

    @BindView(R.id.et_register_pwd)
    EditText et_register_pwd;

    @BindView(R.id.et_register_pwd_again)
    EditText et_register_pwd_again;

    /**
     * Countdown that drives tv_send_code after a code is sent. It is replaced on each successful
     * send and cancelled in onDestroy, so it never outlives the screen.
     */
    private SendCodeTimer codeTimer;

    /**
     * phone and smsCode are read from their fields by submitRegister or requestSmsCode and reused
     * later by requestImageCode and the bind and unbind calls. They hold the last captured values,
     * not the live field text.
     */
    String smsCode;//手机验证码
    /**
     * Id of the most recent image captcha, filled in by the ImageCodeBean handler. It stays empty
     * until one has been fetched, and it is sent with every registration.
     */
    private String imageCodeId = "";
    private String imageCode = "";                      //图形验证码
    private String phone;               //手机号
    private String password;
    private String passwordAgain;
    /**
     * Set only for result codes 11014 and 11018. The dialog follow-up handlers reuse it to enter
     * the main screen with the data from the original registration reply.
     */
    private RegisterAccountBean.DataBean registerData;//注册返回的数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_register);
        // Binding must come before initViews, which uses the bound views; the event-bus
        // registration here pairs with the unregister in onDestroy.
        ButterKnife.bind(this);
        EventBusHelper.register(this);
        initViews();
        initData();
    }

    /**
     * A true flag applies PasswordTransformationMethod, which masks the text, and false applies
     * HideReturnsTransformationMethod, which shows it. Both callers pass the inverse of their
     * checkbox state.
     */
    private void setPasswordVisible(EditText editText, boolean visible) {
        editText.setTransformationMethod(visible ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod
                .getInstance());
        // Puts the cursor back at the end of the text after the transformation is swapped.
        editText.setSelection(editText.length());
    }

    private void initViews() {

        title.setText(getString(R.string.module_register));

        hideCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // With the negation, checking hideCB shows the first password in plain text and
                // unchecking masks it; ch_hint_pwd below does the same for the confirmation field.
                setPasswordVisible(et_register_pwd, !isChecked);
            }
        });

        ch_hint_pwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setPasswordVisible(et_register_pwd_again, !isChecked);
            }
        });

        loginPhone.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // The clear icon becomes INVISIBLE rather than GONE when the phone field is empty, so
            // it keeps its space in the layout.
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                if (!TextUtils.isEmpty(content)) {
                    registerClear.setVisibility(View.VISIBLE);
                } else {
                    registerClear.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    private void initData() {
    }

    /**
     * One handler serves every clickable view wired up by RegisterActivity_ViewBinding and
     * dispatches on the view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_login_clear, R.id.codeSV, R.id.tv_send_code, R.id.tv_service, R.id.bt_register})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: // 返回键
                RegisterActivity.this.finish();
                break;
            case R.id.iv_login_clear:
                loginPhone.setText("");
                break;
            case R.id.codeSV:
                requestImageCode();
                break;
            case R.id.tv_send_code: //获取短信验证码
                requestSmsCode();
                break;
            case R.id.tv_service:
                // Opens the service agreement in TWebActivity, passing its address under the url
                // extra.
                Intent intent = new Intent(mContext, TWebActivity.class);
                intent.putExtra("url", WebUrls.SERVICE_AGREE);
                startActivity(intent);
                break;
            case R.id.bt_register:
                submitRegister();
                break;
        }
    }

    /**
     * 提交注册
     */
    private void submitRegister() {
        // All five inputs are trimmed, so spaces around either password are dropped before the
        // equality check and before encryption.
        smsCode = registerCode.getText().toString().trim();
        phone = loginPhone.getText().toString().trim();
        password = et_register_pwd.getText().toString().trim();
        passwordAgain = et_register_pwd_again.getText().toString().trim();
        imageCode = inputRgCodeET.getText().toString().trim();

        // The checks run in a fixed order and only the first failure shows a message; the mismatch
        // case is the only one that leaves focus where it is. For example, a filled form with
        // passwords abc1 and abc2 stops at the mismatch toast and never reaches the agreement
        // check.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showTip(RegisterActivity.this, getString(R.string.user_login_not_null_name));
            loginPhone.requestFocus();
        } else if (TextUtils.isEmpty(smsCode)) {
            ToastUtil.showTip(RegisterActivity.this, getString(R.string.module_offline_member_code));
            registerCode.requestFocus();
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.showText(RegisterActivity.this, "请输入密码");
            et_register_pwd.requestFocus();
        } else if (TextUtils.isEmpty(passwordAgain)) {
            ToastUtil.showText(RegisterActivity.this, "请再次输入密码");
            et_register_pwd_again.requestFocus();
        } else if (!password.equals(passwordAgain)) {
            ToastUtil.showText(RegisterActivity.this, "两次密码输入不一致.");
        } else if (rl_image_code.getVisibility() == View.VISIBLE && TextUtils.isEmpty(imageCode)) {
            ToastUtil.showTip(RegisterActivity.this, getString(R.string.user_register_vcode));
        } else if (select.isChecked()) {
            // This request is sent only when every earlier check passes and the agreement box is
            // ticked. Both passwords are encrypted separately, and the reply arrives as a
            // RegisterAccountBean event.
            UserApi.getInstance().register(phone, EncryptUtils.encrypt(password, "UTF-8"), EncryptUtils.encrypt(passwordAgain, "UTF-8"), smsCode, imageCodeId, imageCode);
        } else {
            ToastUtil.showTip(RegisterActivity.this, getString(R.string.module_agree_service));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        // Cancelling stops the countdown from updating tv_send_code after the activity is gone.
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
    }

    /**
     * 请求短息验证码
     */
    private void requestSmsCode() {
        // Only the phone is checked here. The code extra is the tag the ValidCodeBean handler
        // filters on.
        phone = loginPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showTip(RegisterActivity.this, getString(R.string.user_login_not_null_name));
            loginPhone.requestFocus();
        } else {
            UserApi.getInstance().sendValidCode(phone, "REGISTER", "code"); // code 发送验证码成功
        }
    }

    public void onEventMainThread(ImageCodeBean cls) {
        // Each handler calls dismissLoading before it checks the tag, so events tagged for other
        // screens also clear the loading indicator here.
        dismissLoading();
        // On success, the returned id is stored for the next submit and turned into an image URL
        // through ApiUrls; a null data object leaves both the id and the image unchanged.
        if ("imagecode".equals(cls.extra)) {  //获取图片验证码
            if (cls.isSuccessCode()) {
                ImageCodeDataBean data = cls.getData();
                if (data != null) {
                    imageCodeId = data.getImageCodeId();
                    String qrImageUrl = ApiUrls.getImageCodeUrl(imageCodeId);
                    showImageCode(qrImageUrl);
                }
            } else {
                ToastUtil.showText(RegisterActivity.this, cls.desc);
            }
        }
    }

    private void showImageCode(String qrImageUrl) {
        ImageLoader.loadImage(codeSV, qrImageUrl);
        codeSV.invalidate();
    }

    /**
     * Handles only replies tagged code. Success starts a 60 second countdown on tv_send_code that
     * ticks every second, code 11000 opens the already-registered dialog, and any other failure
     * shows the server's desc.
     */
    public void onEventMainThread(ValidCodeBean cls) {
        dismissLoading();
        if (cls != null) {
            if ("code".equals(cls.extra)) {
                if (cls.isSuccessCode()) {
                    // Cancelling first keeps two timers from writing to the same TextView when the
                    // user asks for a second code.
                    if (codeTimer != null) {
                        codeTimer.cancel();
                        codeTimer = null;
                    }
                    codeTimer = new SendCodeTimer(mContext, tv_send_code, 60 * 1000L, 1000L);
                    codeTimer.start();

                } else if (cls.code == 11000) {
                    //该手机号已经注册
                    showPhoneRegisteredDialog();
                } else {
                    ToastUtil.showTip(RegisterActivity.this, cls.desc);
                }
            }
        }
    }

    /**
     * Handles every RegisterAccountBean, whatever its extra.
     */
    public void onEventMainThread(RegisterAccountBean cls) {
        dismissLoading();
        if (cls != null) {
            if (cls.isSuccessCode()) {//注册成功
                ToastUtil.showText(RegisterActivity.this, "注册成功");
                enterMainAfterRegister(cls.getData());
            } else {
                // Codes 11014 and 11018 both keep the returned data and save its token before
                // showing a dialog. The unbind, bind and merge replies are handled elsewhere and
                // reuse registerData.
                if (cls.code == 11014) {
                    registerData = cls.getData();
                    UserPrefs.saveToken(registerData.getToken());
                    BindCardDialog dialog = BindCardDialog.newInstance();
                    dialog.show(getSupportFragmentManager(), "");
                    dialog.setCallback(new BindCardDialog.BindCardCallback() {
                        @Override
                        public void onSelect(int flag, String memberId) {
                            if (flag == 1) {//解绑卡
                                showLoading();
                                UserApi.getInstance().unbindCard(phone, "unBindRegister");
                            } else if (flag == 0) { //绑定其他卡
                                showLoading();
                                UserApi.getInstance().bindCard(memberId, phone, "bindRegister");
                            }
                        }
                    });
                } else if (cls.code == 11018) {
                    registerData = cls.getData();
                    UserPrefs.saveToken(registerData.getToken());
                    MergerMemberdDialog dialog = MergerMemberdDialog.newInstance();
                    dialog.show(getSupportFragmentManager(), "");
                    dialog.setCallback(new MergerMemberdDialog.MergerCallback() {
                        @Override
                        public void onSelect(int flag) {
                            // Flag 1 skips merging and enters the main screen with the saved data.
                            // Flag 0 requests the merge, and the MergerMemberCardBean handler
                            // finishes it.
                            if (flag == 1) {
                                enterMainAfterRegister(registerData);
                            } else if (flag == 0) {//继续合并卡
                                showLoading();
                                UserApi.getInstance().mergeMemberCard("mergerMemberRegister");
                            }
                        }
                    });
                } else if (cls.code == 11000) {//该手机号已经注册
                    showPhoneRegisteredDialog();
                } else {
                    ToastUtil.showTip(RegisterActivity.this, cls.desc);
                    RegisterAccountBean.DataBean data = cls.getData();
                    // verifyTimes decides whether a captcha is needed. For example, "3" is above
                    // 2, so requestImageCode shows and fills the image row; "2", null or an empty
                    // value hides the row.
                    String verifyTimes = data != null ? data.verifyTimes : null;
                    if (!TextUtils.isEmpty(verifyTimes) && Integer.parseInt(verifyTimes) > 2) {
                        requestImageCode();
                    } else {
                        rl_image_code.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    private void showPhoneRegisteredDialog() {
        // Only the negative button has an action here: it opens UserLoginActivity with request
        // code 100 and an empty ENTER_FLAG. The positive button does nothing in this listener, so
        // the user stays on this form.
        CommonDialog loginDialog = new CommonDialog.Builder().setContext(this).setGravity(Gravity.CENTER)
                .setMessage("该手机已经注册").setPositiveText("换号注册").setNegativeText("直接登录").create();
        loginDialog.setOnDialogClickListener(new CommonDialog.DialogClickListener() {
            @Override
            public void onClick(int dialogTag, int btnId, Dialog dialog) {
                if (btnId == DialogInterface.BUTTON_NEGATIVE) {  //跳转登录界面
                    Intent intent = new Intent(RegisterActivity.this, UserLoginActivity.class);
                    intent.putExtra("ENTER_FLAG", "");
                    startActivityForResult(intent, 100);
                }
            }
        });
        loginDialog.show();
    }

    /**
     * 合并卡
     */
    public void onEventMainThread(MergerMemberCardBean cls) {
        dismissLoading();
        // Handles only the merge requested from MergerMemberdDialog; success reuses the
        // registerData stored from the 11018 reply.
        if (cls != null && "mergerMemberRegister".equals(cls.extra)) {
            if (cls.isSuccessCode()) {//合并卡成功
                enterMainAfterRegister(registerData);
            } else {
                ToastUtil.showError(mContext, cls.desc);
            }
        }
    }

    public void onEventMainThread(BindCardBean cls) {
        dismissLoading();
        // Handles only the bind requested from BindCardDialog. Success enters the main screen, and
        // every failure, 11017 included, shows desc as an error.
        if (cls != null && "bindRegister".equals(cls.extra)) {
            if (cls.isSuccessCode()) {
                enterMainAfterRegister(registerData);
            } else if (cls.code == 11017) {
                ToastUtil.showError(RegisterActivity.this, cls.desc);
            } else {
                ToastUtil.showError(RegisterActivity.this, cls.desc);
            }
        }
    }

    /**
     * 解绑卡
     */
    public void onEventMainThread(UnBindCardBean cls) {
        dismissLoading();
        // Handles only the unbind requested from BindCardDialog; success enters with the
        // registerData stored from the 11014 reply.
        if (cls != null && "unBindRegister".equals(cls.extra)) {
            if (cls.isSuccessCode()) {
                enterMainAfterRegister(registerData);
            } else {
                ToastUtil.showError(RegisterActivity.this, cls.desc);
            }
        }
    }

    /**
     * Does nothing when data is null, so the user stays on this form. Otherwise the login flags
     * are set only if not already logged in and the token is saved only if it is non-empty.
     * MainActivity then starts, LoginRefreshBean lets other subscribers refresh, and this activity
     * finishes.
     */
    private void enterMainAfterRegister(RegisterAccountBean.DataBean data) {
        if (data != null) {
            if (!UserPrefs.isLoggedIn()) {
                UserPrefs.setLoggedIn(true);
                UserPrefs.setAutoLogin(true);
            }

            String token = data.getToken();
            if (!TextUtils.isEmpty(token)) {
                UserPrefs.saveToken(token);
            }
            Intent intent = new Intent(mContext, MainActivity.class);
            startActivity(intent);
            EventBus.getDefault().post(new LoginRefreshBean());
            finish();
        }
    }

    /**
     * Shows the image row first, so submitRegister starts requiring an image code. The request
     * uses the last captured phone and smsCode, which are still null if neither submit nor
     * send-code has run.
     */
    private void requestImageCode() {
        rl_image_code.setVisibility(View.VISIBLE);
        UserApi.getInstance().getImageCode(phone, smsCode, "imagecode");
    }
}
