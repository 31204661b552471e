/*
 * Runs the phone registration screen. The user enters a phone number, requests an SMS code, solves
 * an image code when one is shown, and submits, or signs in through WeChat instead. Clicks start
 * UserApi requests that carry a tag string, and the replies return as bus events to the
 * onEventMainThread handlers. Every handler first closes the loading indicator, and all but the
 * UserRegisterBean handler drop replies whose tag is not theirs. Some server codes open a
 * card-binding or member-merge dialog, and the user's choice there fires a follow-up request.
 * Successful paths end by marking the user logged in, saving the token, posting LoginRefreshBean
 * and finishing the activity. The exception is a WeChat account without a bound phone, which is
 * sent to WeChatBindPhoneActivity.
 */
package com.calrorix.liqws.template.login.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranerel.commonbusinesslib.base.wechat.WechatAuthHelper;
import com.dranerel.commonbusinesslib.base.fragment.ApFragment;
import com.dranerel.commonbusinesslib.constants.UrlConstants;
import com.dranerel.commonbusinesslib.utils.ImageLoader;
import com.dranerel.commonbusinesslib.utils.SmsCodeTimer;
import com.dranerel.commonbusinesslib.utils.UserPrefs;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.event.EventBusHelper;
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
import com.calrorix.liqws.template.bean.user.UserRegisterBean;
import com.calrorix.liqws.template.bean.user.ValidCodeBean;
import com.calrorix.liqws.template.login.activity.MembershipLoginActivity;
import com.calrorix.liqws.template.login.activity.WeChatBindPhoneActivity;
import com.calrorix.liqws.template.my.view.BindCardDialog;
import com.calrorix.liqws.template.my.view.MergerMemberdDialog;
import com.calrorix.liqws.template.utils.InputValidator;

import de.greenrobot.event.EventBus;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class RegisterFragment extends ApFragment {
    /*main view widget*/
    private View rootView;
    /**
     * These views are filled by ButterKnife.bind in onCreateView and can be used only after it.
     */
    @BindView(R.id.et_register__sms_code) EditText registerCode;
    @BindView(R.id.et_login_phone) EditText loginPhone;
    @BindView(R.id.iv_login_clear) ImageView registerClear;
    @BindView(R.id.tv_send_code) TextView tv_send_code;
    @BindView(R.id.bt_register) Button bt_register;
    @BindView(R.id.rl_image_code) RelativeLayout rl_image_code;
    @BindView(R.id.codeSV) SimpleDraweeView codeSV;
    @BindView(R.id.inputRgCodeET) EditText inputRgCodeET;
    /*data*/
    private String phone;
    /**
     * phone and smsCode hold the trimmed input captured by sendSmsCode or submitRegister.
     * showImageCode sends these last values, which are null until one of those methods has run.
     */
    String smsCode;
    private SmsCodeTimer countDownTimer;
    /**
     * Set to "register" just before WeChat authorization starts; onEvent(WechatLogin) acts only
     * while it holds that value.
     */
    String source;
    private WechatAuthHelper wechatAuthHelper;
    @BindView(R.id.tv_show_wx) TextView wechatLogin;
    /**
     * Filled from a WeChatBean that came back with code 11018, so its token can be saved before
     * the merge dialog opens.
     */
    private WeChatBean.DataBean wechatData;
    @BindView(R.id.tv_vip_login) TextView tv_vip_login;
    private String pendingToken;
    /**
     * Data from the last register reply. The dialog callbacks and the bind, unbind and merge
     * handlers all finish login with this value, and each path sets it before its follow-up
     * request goes out.
     */
    private UserRegisterBean.DataBean registerData;
    /**
     * Stays empty until the ImageCodeBean handler sets it. register sends whatever value it holds
     * at that moment.
     */
    private String imageCodeId = "";
    private String imageCode = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before watchPhoneInput, because that method uses loginPhone and
        // registerClear. The bus registration here pairs with the unregister in onDestroy.
        rootView = inflater.inflate(R.layout.module_fragment_register, container, false);
        ButterKnife.bind(this, rootView);
        EventBusHelper.register(this);
        watchPhoneInput();
        return rootView;
    }

    private void watchPhoneInput() {
        // The clear icon is shown while the phone field has text. When the field is empty it
        // becomes INVISIBLE, which keeps its space in the layout.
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
                if (!TextUtils.isEmpty(content)) {
                    registerClear.setVisibility(View.VISIBLE);
                } else {
                    registerClear.setVisibility(View.INVISIBLE);
                }

            }
        });
    }

    @OnClick({R.id.tv_show_wx, R.id.iv_login_clear, R.id.bt_register, R.id.tv_send_code, R.id.tv_vip_login, R.id.codeSV})
    public void onClick(View view) {
        // One handler for six views, chosen by id. The WeChat case stores the source tag before
        // starting, so the later WechatLogin event is recognised as this screen's.
        switch (view.getId()) {
            case R.id.iv_login_clear:
                // Setting empty text fires the watcher, which hides the clear icon.
                loginPhone.setText("");
                break;
            case R.id.codeSV:
                showImageCode();
                break;
            case R.id.tv_send_code:
                sendSmsCode();
                break;
            case R.id.bt_register:
                submitRegister();
                break;
            case R.id.tv_show_wx:
                source = "register";
                startWechatLogin();
                break;
            case R.id.tv_vip_login:
                startActivity(new Intent(activity, MembershipLoginActivity.class));
                break;
        }
    }

    private void startWechatLogin() {
        // The helper is created once and reused. Because source becomes "register" only right
        // before this runs, the helper exists whenever onEvent(WechatLogin) uses it. When
        // authorize returns false, loading is dismissed. When an auth code arrives, the callback
        // shows loading and requests a login tagged "registerFragmentCode".
        if (wechatAuthHelper == null) {
            wechatAuthHelper = new WechatAuthHelper(activity);
        }
        boolean isAuth = wechatAuthHelper.authorize(new WechatAuthHelper.WechatAuthCallback() {
            @Override
            public void onAuthCode(String code) {
                showLoading(null);
                UserApi.getInstance().wechatLogin(code, "registerFragmentCode");
            }
        });
        if (!isAuth) {
            dismissLoading();
        }
    }


    @Override
    public void onDestroy() {
        // Unregisters from the bus so no further events reach this fragment. Also cancels any
        // running countdown that is updating tv_send_code.
        super.onDestroy();
        EventBusHelper.unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void onEvent(WechatLogin bean) {
        // Receives the WeChat authorization result. Any code other than ERR_USER_CANCEL is passed
        // back to the helper, and a cancel shows a failure toast. While source holds any other
        // value, the event only closes loading.
        dismissLoading();
        if ("register".equals(source)) {
            if (!"ERR_USER_CANCEL".equals(bean.code)) {
                wechatAuthHelper.onAuthResult(bean.code);
            } else if ("ERR_USER_CANCEL".equals(bean.code)) {
                ToastUtil.showFailure(activity, activity.getString(R.string.user_setting_login_fail));
            }
        }
    }

    private void submitRegister() {
        // Checks the phone, then the SMS code, then the image code, and stops at the first empty
        // one with a toast. The image code is required only while its panel is visible. Example:
        // phone filled but code empty shows module_offline_member_code, moves focus to the code
        // field and sends nothing. The reply arrives as UserRegisterBean.
        smsCode = registerCode.getText().toString().trim();
        phone = loginPhone.getText().toString().trim();
        InputValidator.getInstance().add(bt_register).add(loginPhone).add(registerCode).apply();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(activity, getString(R.string.module_input_phone_hint));
            loginPhone.requestFocus();
        } else if (TextUtils.isEmpty(smsCode)) {
            ToastUtil.show(activity, getString(R.string.module_offline_member_code));
            registerCode.requestFocus();
        } else {
            imageCode = inputRgCodeET.getText().toString().trim();

            if (rl_image_code.getVisibility() == View.VISIBLE && TextUtils.isEmpty(imageCode)) {
                ToastUtil.show(activity, getString(R.string.user_register_vcode));
            } else {
                showLoading(null);
                UserApi.getInstance().register(phone, smsCode, imageCodeId, imageCode);

            }
        }
    }

    private void sendSmsCode() {
        phone = loginPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(activity, getString(R.string.module_input_phone_hint));
            loginPhone.requestFocus();
        } else {
            showLoading(null);
            UserApi.getInstance().sendValidCode(phone, "SPEED", "registerFragment");
        }
    }

    public void onEventMainThread(ValidCodeBean bean) {
        // Acts only on replies tagged "registerFragment". On success the old timer is cancelled
        // before a new one starts on tv_send_code, so an older countdown is not left running
        // beside it. On failure the server's desc is shown.
        this.dismissLoading();
        if (bean != null && bean.isEquals("registerFragment")) {
            if (bean.isSuccessCode()) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                countDownTimer = new SmsCodeTimer(activity, tv_send_code, 60000, 1000);
                countDownTimer.start();
            } else {
                ToastUtil.show(activity, bean.desc);
            }
        }
    }

    public void onEventMainThread(final UserRegisterBean bean) {
        // This register reply is not filtered by tag. Success finishes login at once. Code 11014
        // saves the token and opens BindCardDialog. Code 11018 opens the merge dialog. Code 11009
        // shows the image code. Any other code shows desc and then shows the image code only when
        // verifyTimes is above 2. For example, "3" shows it, while "2" or a missing value hides
        // the panel.
        this.dismissLoading();
        if (bean != null) {
            if (bean.isSuccessCode()) {
                registerData = bean.getData();
                finishRegisterLogin(registerData);
            } else if (bean.code == 11014) {
                registerData = bean.getData();
                if (registerData != null) {
                    UserPrefs.saveToken(registerData.getToken());
                }
                BindCardDialog dialog = BindCardDialog.newInstance();
                dialog.show(getFragmentManager(), "registerFragment");
                // Choice 1 unbinds the phone's card and choice 0 binds simpleCardId. Both replies
                // are handled below and finish login on success. The token is saved again before
                // either request.
                dialog.setOnSelectListener(new BindCardDialog.BindCardCallback() {
                    @Override
                    public void onSelect(int type, String simpleCardId) {
                        registerData = bean.getData();
                        if (registerData != null) {
                            UserPrefs.saveToken(registerData.getToken());
                        }
                        if (type == 1) {
                            UserApi.getInstance().unBindCard(phone, "unBindRegisterFragment");
                        } else if (type == 0) {
                            UserApi.getInstance().bindCard(simpleCardId, phone, "bindRegisterFragment");
                        }
                    }
                });
            } else if (bean.code == 11018) {
                final MergerMemberdDialog dialog = MergerMemberdDialog.newInstance();
                dialog.show(getFragmentManager(), "registerMerger");
                // Choice 1 skips merging and finishes login directly. Choice 0 requests a merge
                // tagged "mergerMember", whose success finishes login.
                dialog.setOnSelectListener(new MergerMemberdDialog.MergerCallback() {
                    @Override
                    public void onSelect(int type) {
                        registerData = bean.getData();
                        UserPrefs.saveToken(registerData.getToken());
                        if (type == 1) {
                            finishRegisterLogin(registerData);
                        } else if (type == 0) {
                            UserApi.getInstance().mergeMemberCard("mergerMember");
                        }
                    }
                });
            } else if (bean.code == 11009) {
                showImageCode();
            } else {
                ToastUtil.show(activity, bean.desc);
                UserRegisterBean.DataBean data = bean.getData();
                String num = data != null ? data.verifyTimes : null;
                if (!TextUtils.isEmpty(num) && Integer.parseInt(num) > 2) {
                    showImageCode();
                } else {
                    rl_image_code.setVisibility(View.GONE);
                }
            }
        }
    }

    public void onEventMainThread(WeChatBean bean) {
        // Handles the WeChat login reply tagged "registerFragmentCode". On success, the token is
        // saved if present, and the login flags are set only when the user is not already logged
        // in. A bound phone ("Y") leads to MainActivity and the activity finishes. Otherwise
        // WeChatBindPhoneActivity opens with the head image URL under "wechat_img", and this
        // screen stays open.
        this.dismissLoading();
        if (bean != null && "registerFragmentCode".equals(bean.extra)) {
            if (bean.isSuccessCode()) {
                WeChatBean.DataBean data = bean.getData();
                String token = data.getToken();
                if (!TextUtils.isEmpty(token)) {
                    UserPrefs.saveToken(token);
                }
                if (!UserPrefs.isLogin()) {
                    UserPrefs.setLogin(true);
                    UserPrefs.setLoginStateChanged(true);
                }
                String headImgUrl = data.getHeadImgUrl();
                String isBoundPhone = data.getIsboundPhone();
                if (!TextUtils.isEmpty(isBoundPhone) && "Y".equals(isBoundPhone)) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    startActivity(intent);
                    EventBus.getDefault().post(new LoginRefreshBean());
                    activity.finish();
                } else {
                    Intent intent = new Intent(activity, WeChatBindPhoneActivity.class);
                    intent.putExtra("wechat_img", headImgUrl);
                    startActivity(intent);
                }
            } else if (bean.code == 11018) {
                // Code 11018 saves this reply's token before the merge dialog opens. Choice 1
                // completes login, and choice 0 requests a merge tagged "wxMergerLoginMember".
                ToastUtil.show(activity, bean.desc);
                wechatData = bean.getData();
                UserPrefs.saveToken(wechatData.getToken());
                final MergerMemberdDialog dialog = MergerMemberdDialog.newInstance();
                dialog.show(getFragmentManager(), "loginWxUnBind");
                dialog.setOnSelectListener(new MergerMemberdDialog.MergerCallback() {
                    @Override
                    public void onSelect(int type) {
                        if (type == 1) {
                            completeWechatLogin();
                        } else if (type == 0) {
                            showLoading("");
                            UserApi.getInstance().mergeMemberCard("wxMergerLoginMember");
                        }
                    }
                });
            } else {
                ToastUtil.show(activity, bean.desc);
            }
        }
    }

    private void completeWechatLogin() {
        // Ends the WeChat path after a merge choice. It marks the user logged in, posts
        // LoginRefreshBean and finishes the activity without starting MainActivity.
        if (!UserPrefs.isLogin()) {
            UserPrefs.setLogin(true);
            UserPrefs.setLoginStateChanged(true);
        }
        if (!TextUtils.isEmpty(pendingToken)) {
            UserPrefs.saveToken(pendingToken);
        }
        EventBus.getDefault().post(new LoginRefreshBean());
        activity.finish();
    }

    private void finishRegisterLogin(UserRegisterBean.DataBean registerData) {
        // A null registerData does nothing and leaves the screen open. Otherwise the token is
        // saved only when non-empty, MainActivity is started, LoginRefreshBean is posted and the
        // activity finishes.
        if (registerData != null) {
            if (!UserPrefs.isLogin()) {
                UserPrefs.setLogin(true);
                UserPrefs.setLoginStateChanged(true);
            }
            String token = registerData.getToken();
            if (!TextUtils.isEmpty(token)) {
                UserPrefs.saveToken(token);
            }
            Intent intent = new Intent(activity, MainActivity.class);
            startActivity(intent);
            EventBus.getDefault().post(new LoginRefreshBean());
            activity.finish();
        }
    }


    /**
     * 显示图形验证码
     */
    private void showImageCode() {
        // Showing the panel first makes inputRgCodeET required by submitRegister right away. The
        // image itself arrives through the ImageCodeBean handler under the "registerImage" tag.
        rl_image_code.setVisibility(View.VISIBLE);
        UserApi.getInstance().getImageCode(phone, smsCode, "registerImage");
    }


    public void onEventMainThread(ImageCodeBean bean) {
        // Stores the new imageCodeId, which the next register call sends, and loads the picture
        // built from it into codeSV. A successful reply without data changes nothing.
        dismissLoading();
        if ("registerImage".equals(bean.extra)) {
            if (bean.isSuccessCode()) {
                ImageCodeDataBean data = bean.getData();
                if (data != null) {
                    imageCodeId = data.getImageCodeId();
                    String imageUrl = UrlConstants.getImageCodeUrl(imageCodeId);
                    loadImageCode(imageUrl);
                }
            } else {
                ToastUtil.show(activity, bean.desc);
            }
        }
    }


    public void onEventMainThread(MergerMemberCardBean bean) {
        // Both merge paths share this handler and are told apart by tag. "mergerMember" finishes
        // the registration login with registerData, and "wxMergerLoginMember" completes the WeChat
        // login.
        dismissLoading();
        if ("mergerMember".equals(bean.extra)) {
            if (bean.isSuccessCode()) {
                finishRegisterLogin(registerData);
            } else {
                ToastUtil.show(activity, bean.desc);
            }
        } else if ("wxMergerLoginMember".equals(bean.extra)) {
            if (bean.isSuccessCode()) {
                completeWechatLogin();
            } else {
                ToastUtil.show(activity, bean.desc);
            }
        }
    }


    public void onEventMainThread(BindCardBean bean) {
        // A successful bind finishes login with the registerData stored when the dialog was
        // handled.
        dismissLoading();
        if ("bindRegisterFragment".equals(bean.extra)) {
            if (bean.isSuccessCode()) {
                finishRegisterLogin(registerData);
            } else {
                ToastUtil.show(activity, bean.desc);
            }
        }
    }

    public void onEventMainThread(UnBindCardBean bean) {
        // The unbind choice ends the same way as binding: success finishes login with the stored
        // registerData.
        dismissLoading();
        if ("unBindRegisterFragment".equals(bean.extra)) {
            if (bean.isSuccessCode()) {
                finishRegisterLogin(registerData);
            } else {
                ToastUtil.show(activity, bean.desc);
            }
        }
    }


    private void loadImageCode(String imageUrl) {
        // Passes the URL to ImageLoader, then invalidates codeSV so it redraws.
        ImageLoader.load(codeSV, imageUrl);
        codeSV.invalidate();
    }

}
