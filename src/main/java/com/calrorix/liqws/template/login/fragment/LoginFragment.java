/*
 * Runs a phone-and-password login screen and a login through WechatAuthHelper, sending requests
 * via UserApi and receiving the results as EventBus events. Results are matched by event type and,
 * for most types, by an extra tag set when the request was made. A password login result can
 * finish at once, or it can open a card-binding or member-merge dialog whose choice sends a
 * follow-up request, or it can reveal an image captcha. Those follow-ups lead to handleLoginData,
 * which either marks the user logged in and closes the activity, or opens the bind-phone screen
 * for a result. The phone, loginData and loginToken fields carry state between these steps, and
 * the fragment is registered on the bus from onCreateView until onDestroy.
 */
package com.calrorix.liqws.template.login.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.dranerel.commonbusinesslib.base.wechat.WechatAuthHelper;
import com.dranerel.commonbusinesslib.base.fragment.ApFragment;
import com.dranerel.commonbusinesslib.constants.ApiConstants;
import com.dranerel.commonbusinesslib.utils.ImageLoader;
import com.dranerel.commonbusinesslib.utils.EncryptUtils;
import com.dranerel.commonbusinesslib.utils.UserPrefs;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.bean.WechatLogin;
import com.dranerel.lib.net.api.user.UserApi;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.MainActivity;
import com.calrorix.liqws.template.bean.my.BindCardBean;
import com.calrorix.liqws.template.bean.my.ImageCodeBean;
import com.calrorix.liqws.template.bean.my.ImageCodeDataBean;
import com.calrorix.liqws.template.bean.my.MergerMemberCardBean;
import com.calrorix.liqws.template.bean.my.UnBindCardBean;
import com.calrorix.liqws.template.bean.my.WeChatBean;
import com.calrorix.liqws.template.bean.user.LoginRefreshBean;
import com.calrorix.liqws.template.bean.user.UserLoginBean;
import com.calrorix.liqws.template.login.activity.ForgetPwdActivity;
import com.calrorix.liqws.template.login.activity.LoginBindPhoneActivity;
import com.calrorix.liqws.template.login.activity.MembershipLoginActivity;
import com.calrorix.liqws.template.login.activity.WeChatBindPhoneActivity;
import com.calrorix.liqws.template.my.view.BindCardDialog;
import com.calrorix.liqws.template.my.view.MergerMemberdDialog;
import com.calrorix.liqws.template.utils.InputValidator;

import de.greenrobot.event.EventBus;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class LoginFragment extends ApFragment {

    @BindView(R.id.et_login_phone)
    EditText loginPhone;
    @BindView(R.id.et_login_pwd)
    EditText et_login_pwd;
    @BindView(R.id.cb_show_pwd)
    CheckBox cb_show_pwd;
    @BindView(R.id.inputRgCodeET)
    EditText inputRgCodeET;
    @BindView(R.id.codeSV)
    SimpleDraweeView codeSV;
    @BindView(R.id.iv_login_clear)
    ImageView clearInput;
    @BindView(R.id.tv_show_wx)
    TextView wechatLogin;
    @BindView(R.id.bt_login)
    Button login;
    @BindView(R.id.rl_forget_pwd)
    RelativeLayout forgetPwd;
    @BindView(R.id.rl_image_code)
    RelativeLayout rl_image_code;
    @BindView(R.id.tv_vip_login)
    TextView vipLogin;

    private View rootView;
    private String phone;
    private String password;
    /**
     * Read from the ENTER_FLAG argument; when it equals ENTER_FROM_RESULT, a successful login only
     * sets the result and finishes instead of also opening MainActivity.
     */
    private String enterFlag;
    /**
     * Both start empty, so a login sent before any captcha was fetched carries an empty captcha
     * id; imageCodeId is replaced each time a new captcha response arrives.
     */
    private String inputImageCode = "";
    private String imageCodeId = "";
    /**
     * Token from the latest handleLoginData call, reapplied to UserPrefs when the bind-phone
     * screen returns and in finishLogin, but only when non-empty.
     */
    private String loginToken;
    /**
     * Set to login by the third-party button; onEvent(WechatLogin) ignores results unless it holds
     * that value.
     */
    private String wechatAction;

    private WechatAuthHelper wechatAuthHelper;
    /**
     * Data of the last password-login response; dialog callbacks and the bind, unbind and merge
     * result handlers pass it to handleLoginData once their follow-up request succeeds.
     */
    private UserLoginBean.DataBean loginData;
    private WeChatBean.DataBean wechatData;
    String codeType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.module_fragment_login, container, false);
        // Binding must happen before initViews, which uses the bound views; registering here lets
        // results arrive as soon as the view exists.
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        initViews();
        return rootView;
    }

    private void initViews() {
        // Requires an arguments Bundle, because getArguments() is dereferenced directly.
        enterFlag = getArguments().getString("ENTER_FLAG");

        /**
         * 设置密码显示
         */
        cb_show_pwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // The flag is inverted here, so a checked box shows the password as plain text and
                // an unchecked box hides it.
                setPasswordVisible(!checked);
            }
        });

        /**
         * 监听手机号码变化
         */
        loginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // INVISIBLE rather than GONE keeps the clear icon's space in the layout, so the
                // row does not shift as text appears and disappears.
                if (!TextUtils.isEmpty(content)) {
                    clearInput.setVisibility(View.VISIBLE);
                } else {
                    clearInput.setVisibility(View.INVISIBLE);
                }
            }
        });

    }

    // true hides the password, false shows it in plain text
    private void setPasswordVisible(boolean checked) {
        et_login_pwd.setTransformationMethod(checked ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
        // Puts the cursor after the last character once the text is redrawn with the new
        // transformation.
        et_login_pwd.setSelection(et_login_pwd.length());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.rl_forget_pwd, R.id.iv_login_clear, R.id.codeSV, R.id.bt_login, R.id.tv_show_wx, R.id.tv_vip_login})
    public void OnClick(View v) {
        // Tapping the captcha image asks for a new one; the login and third-party buttons start
        // the two login flows.
        switch (v.getId()) {
            case R.id.iv_login_clear:
                loginPhone.setText("");
                break;
            case R.id.codeSV:
                requestImageCode();
                break;
            case R.id.rl_forget_pwd:
                activity.startActivity(new Intent(activity, ForgetPwdActivity.class));
                break;
            case R.id.bt_login:
                login();
                break;
            case R.id.tv_show_wx:
                // Marks the flow as login, so the WechatLogin event that comes back through the
                // bus is acted on by this fragment.
                wechatAction = "login";
                loginWechat();
                break;
            case R.id.tv_vip_login:
                activity.startActivity(new Intent(activity, MembershipLoginActivity.class));
                break;
        }
    }

    /**
     * 微信登录
     */
    private void loginWechat() {
        // Created once and reused; onEvent(WechatLogin) later calls handleCode on this same
        // instance.
        if (wechatAuthHelper == null) {
            wechatAuthHelper = new WechatAuthHelper(activity);
        }
        // On receiving a code, the callback shows progress and asks the server to log in, with the
        // response tagged loginCode; when authorize returns false, progress is dismissed and
        // nothing else happens.
        boolean isFlag = wechatAuthHelper.authorize(new WechatAuthHelper.WechatAuthCallback() {
            @Override
            public void onCodeReceived(String code) {
                LoginFragment.this.showProgress(null);
                UserApi.getInstance().loginByWechat(code, "loginCode");
            }
        });
        if (!isFlag) {
            dismissProgress();
        }
    }

    /**
     * 微信登录
     * @param bean
     */
    public void onEventMainThread(WeChatBean bean) {
        // Responses without the loginCode tag belong to other screens; for them this handler only
        // hides progress.
        dismissProgress();
        if (bean != null) {
            if ("loginCode".equals(bean.extra)) {
                //处理登录和绑定   Y/N
                if (bean.isSuccessCode()) {
                    WeChatBean.DataBean data = bean.getData();
                    String token = data.getToken();
                    if (!TextUtils.isEmpty(token)) {
                        UserPrefs.setToken(token);
                    }
                    // LoginChanged is set only on the move from logged out to logged in, so an
                    // existing login is not flagged again.
                    if (!UserPrefs.isLoggedIn()) {
                        UserPrefs.setLoggedIn(true);
                        UserPrefs.setLoginChanged(true);
                    }
                    String headImgUrl = data.getHeadImgUrl();
                    String isboundPhone = data.getIsboundPhone();
                    // Any value other than exactly Y, including null or empty, opens the
                    // bind-phone screen with the avatar URL, and this activity stays open.
                    if (TextUtils.isEmpty(isboundPhone) || !"Y".equals(isboundPhone)) {
                        //跳转绑定页面
                        Intent intent = new Intent(activity, WeChatBindPhoneActivity.class);
                        intent.putExtra("wechat_img", headImgUrl);
                        startActivity(intent);
                    } else {
                        //登录
                        Intent intent = new Intent(activity, MainActivity.class);
                        startActivity(intent);
                        EventBus.getDefault().post(new LoginRefreshBean());
                        activity.finish();
                    }
                } else {
                    // Code 11018 stores the response token before showing the dialog. Type 1 then
                    // ends through finishLogin, and type 0 sends mergeMember tagged
                    // wxMergerLoginMember, whose result is handled in the MergerMemberCardBean
                    // handler.
                    if(bean.code == 11018){//会员合并
                        ToastUtil.show(activity, bean.desc);
                        wechatData = bean.getData();
                        UserPrefs.setToken(wechatData.getToken());
                        MergerMemberdDialog mergerMemberdDialog = MergerMemberdDialog.newInstance();
                        mergerMemberdDialog.show(getFragmentManager(), "loginWxUnBind");
                        mergerMemberdDialog.setCallback(new MergerMemberdDialog.MergerCallback() {
                            @Override
                            public void onSelected(int type) {
                                if (type == 1) {//取消合并
                                    finishLogin();
                                } else if(type == 0) {//确认合并
                                    showProgress("");
                                    UserApi.getInstance().mergeMember("wxMergerLoginMember");
                                }
                            }
                        });
                    }else {
                        ToastUtil.show(activity, bean.desc);
                    }
                }
            }
        }
    }

    /**
     * Ends the third-party merge paths: it sets the logged-in flags, reapplies loginToken if set,
     * broadcasts LoginRefreshBean and closes the activity without opening MainActivity.
     */
    private void finishLogin() {
        if (!UserPrefs.isLoggedIn()) {
            UserPrefs.setLoggedIn(true);
            UserPrefs.setLoginChanged(true);
        }
        if (!TextUtils.isEmpty(loginToken)) {
            UserPrefs.setToken(loginToken);
        }
        //登录
        EventBus.getDefault().post(new LoginRefreshBean());
        activity.finish();
    }

    /**
     * 请求图片验证码
     */
    private void requestImageCode() {
        // Showing the row first makes login() require a captcha entry; the image appears only when
        // the loginImage response arrives, and phone is whatever login() last read, or null if
        // login() has not run.
        rl_image_code.setVisibility(View.VISIBLE);
        UserApi.getInstance().getImageCode(phone, codeType, "loginImage");
    }

    public void onEventMainThread(ImageCodeBean bean) {
        dismissProgress();
        if (bean != null) {
            if ("loginImage".equals(bean.extra)) {
                if (bean.isSuccessCode()) {
                    ImageCodeDataBean imageCodeDataBean = bean.getData();
                    if (imageCodeDataBean != null) {
                        // Keeps the id that login() sends along with the typed captcha, then loads
                        // the image built from that id.
                        imageCodeId = imageCodeDataBean.getImageCodeId();
                        String url = ApiConstants.getImageCodeUrl(imageCodeId);
                        showImageCode(url);
                    }
                } else {
                    ToastUtil.showError(activity, bean.desc);
                }
            }
        }
    }

    private void showImageCode(String url) {
        ImageLoader.displayImage(codeSV, url);
        codeSV.invalidate();
    }

    private void login() {
        phone = loginPhone.getText().toString().trim();
        password = et_login_pwd.getText().toString().trim();
        InputValidator.create().add(login)
                .add(loginPhone)
                .add(et_login_pwd)
                .apply();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(activity, getString(R.string.user_login_not_null_name));
            loginPhone.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show(activity, getString(R.string.user_login_not_null_pwd));
            et_login_pwd.requestFocus();
            return;
        }
        inputImageCode = inputRgCodeET.getText().toString().trim();
        // Captcha text is required only while the captcha row is visible, which follows a tap on
        // the image, a 11009 response, or verifyTimes above 2.
        if (rl_image_code.getVisibility() == View.VISIBLE && TextUtils.isEmpty(inputImageCode)) {
            ToastUtil.show(activity, getString(R.string.user_register_vcode));
            return;
        }
        showProgress("");
        // The password is encrypted with EncryptUtils before sending; imageCodeId stays empty
        // until a captcha response has been received.
        UserApi.getInstance().login(phone, EncryptUtils.encrypt(password, "UTF-8"), imageCodeId, inputImageCode);
    }

    /**
     * A plain onEvent method runs on the posting thread rather than the main thread under
     * greenrobot EventBus. Any code other than ERR_USER_CANCEL is handed to the helper's
     * handleCode as the authorization code.
     */
    public void onEvent(WechatLogin bean) {
        dismissProgress();
        if (!"login".equals(wechatAction)) {
            return;
        }
        if (!"ERR_USER_CANCEL".equals(bean.code)) {//微信登录获取code
            wechatAuthHelper.handleCode(bean.code);
        } else if ("ERR_USER_CANCEL".equals(bean.code)) {
            ToastUtil.showFailure(activity, activity.getString(R.string.user_setting_login_fail));
        }
    }

    public void onEventMainThread(UserLoginBean bean) {
        dismissProgress();
        if (bean != null) {
            if (bean.isSuccessCode()) {
                loginData = bean.getData();
                handleLoginData(loginData);
            } else if (bean.code == 11014) {//绑定卡
                BindCardDialog dialog = BindCardDialog.newInstance();
                dialog.show(getFragmentManager(), "loginBind");
                dialog.setCallback(new BindCardDialog.BindCardCallback() {
                    @Override
                    public void onSelected(int type, String memberCardNum) {
                        loginData = bean.getData();
                        UserPrefs.setToken(loginData.getToken());
                        if (type == 1) {
                            UserApi.getInstance().unbindCardLogin(phone, "unBindLogin");//不绑卡登录
                        } else if (type == 0) {
                            UserApi.getInstance().bindCardLogin(memberCardNum, phone, "bindLogin");//绑定卡并登录
                        }
                    }
                });
            } else if(bean.code == 11018){//会员合并
                // Code 11018 stores the token at once. Cancelling (type 1) continues with
                // handleLoginData on the same data, and confirming sends mergeMember tagged
                // mergerLoginMember.
                loginData = bean.getData();
                UserPrefs.setToken(loginData.getToken());
                MergerMemberdDialog mergerMemberdDialog = MergerMemberdDialog.newInstance();
                mergerMemberdDialog.show(getFragmentManager(), "loginMerger");
                mergerMemberdDialog.setCallback(new MergerMemberdDialog.MergerCallback() {
                    @Override
                    public void onSelected(int type) {
                        if (type == 1) {//取消合并
                            handleLoginData(loginData);
                        } else if(type == 0) {//确认合并
                            UserApi.getInstance().mergeMember("mergerLoginMember");
                        }
                    }
                });
            } else if (bean.code == 11009) {
                //获取图形验证码
                requestImageCode();
            } else {
                ToastUtil.show(activity, bean.desc);
                UserLoginBean.DataBean data = bean.getData();
                String verifyTimes = data != null ? data.verifyTimes : null;
                // A captcha is requested when verifyTimes exceeds 2, so a value of 3 shows it and
                // a value of 2 hides the row; a missing verifyTimes also hides it.
                if (!TextUtils.isEmpty(verifyTimes) && Integer.parseInt(verifyTimes) > 2) {
                    requestImageCode();
                } else {
                    rl_image_code.setVisibility(View.GONE);
                }
            }
        }
    }

    public void onEventMainThread(MergerMemberCardBean bean) {
        dismissProgress();
        if (bean != null) {
            // The two tags separate the password merge, which continues with loginData, from the
            // third-party merge, which ends with finishLogin.
            if ("mergerLoginMember".equals(bean.extra)) {
                if (bean.isSuccessCode()) {
                    handleLoginData(loginData);
                } else {
                    ToastUtil.show(activity, bean.desc);
                }
            }else if ("wxMergerLoginMember".equals(bean.extra)) {
                if (bean.isSuccessCode()) {
                    finishLogin();
                } else {
                    ToastUtil.show(activity, bean.desc);
                }
            }
        }
    }

    public void onEventMainThread(BindCardBean bean) {
        dismissProgress();
        if (bean != null) {
            if ("bindLogin".equals(bean.extra)) {
                if (bean.isSuccessCode()) {
                    handleLoginData(loginData);
                } else {
                    ToastUtil.show(activity, bean.desc);
                }
            }
        }
    }

    public void onEventMainThread(UnBindCardBean bean) {
        dismissProgress();
        if (bean != null) {
            if ("unBindLogin".equals(bean.extra)) {
                if (bean.isSuccessCode()) {
                    handleLoginData(loginData);
                } else {
                    ToastUtil.show(activity, bean.desc);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 100 is the bind-phone screen started by handleLoginData, and result 1009 from it
        // completes the login. Unlike the no-phone branch, it always opens MainActivity whatever
        // enterFlag holds, and it sets no result.
        if (requestCode == 100 && resultCode == 1009) {
            if (!UserPrefs.isLoggedIn()) {
                UserPrefs.setLoggedIn(true);
                UserPrefs.setLoginChanged(true);
            }
            if (!TextUtils.isEmpty(loginToken)) {
                UserPrefs.setToken(loginToken);
            }
            Intent intent = new Intent(activity, MainActivity.class);
            startActivity(intent);
            EventBus.getDefault().post(new LoginRefreshBean());
            activity.finish();
        }
    }

    /**
     * Common end point of the password flows: it keeps the token in loginToken and then either
     * finishes the login or starts phone binding.
     */
    private void handleLoginData(UserLoginBean.DataBean data) {
        if (data == null || data == null) {
            return;
        }
        loginToken = data.getToken();
        String isNeedphone = data.getIsNeedphone();
        // Any value other than exactly Y, including null, counts as no phone being needed.
        if (TextUtils.isEmpty(isNeedphone) || !"Y".equals(isNeedphone)) {
            if (!UserPrefs.isLoggedIn()) {
                UserPrefs.setLoggedIn(true);
                UserPrefs.setLoginChanged(true);
            }
            if (!TextUtils.isEmpty(loginToken)) {
                UserPrefs.setToken(loginToken);
            }

            // When entered for a result, only RESULT_OK goes back to the caller; otherwise
            // MainActivity is opened as well.
            if (!"ENTER_FROM_RESULT".equals(enterFlag)) {
                Intent intent = new Intent(activity, MainActivity.class);
                startActivity(intent);
            }
            activity.setResult(Activity.RESULT_OK);
            EventBus.getDefault().post(new LoginRefreshBean());
            activity.finish();
        } else {
            //触发绑定手机
            UserPrefs.setToken(loginToken);
            Intent intent = new Intent(activity, LoginBindPhoneActivity.class);
            startActivityForResult(intent, 100);
        }
    }
}
