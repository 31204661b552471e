/*
 * Logs a user in with a membership card number, a reserved phone number and an SMS code, plus an
 * image captcha when asked. The send-code link requests an SMS code for the card and phone. The
 * submit button checks the inputs and the terms checkbox before calling loginMember, and the
 * onEventMainThread overloads handle the results from the event bus. A login response can finish
 * the flow directly, or lead through a bind-card dialog, a merge-account dialog or a captcha
 * prompt, and a successful bind, unbind or merge follow-up finishes the login. loginData links
 * these steps: it is saved from the login response and passed to finishLogin, which stores the
 * token and opens MainActivity.
 */
package com.calrorix.liqws.template.login.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.constants.AgreementConstants;
import com.dranerel.commonbusinesslib.constants.ImageCodeUrls;
import com.dranerel.commonbusinesslib.utils.ImageLoader;
import com.dranerel.commonbusinesslib.utils.SmsCountDownTimer;
import com.dranerel.commonbusinesslib.utils.UserPrefs;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.event.EventBusUtil;
import com.dranerel.lib.net.api.user.UserApi;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.base.activity.TWebActivity;
import com.calrorix.liqws.template.MainActivity;
import com.calrorix.liqws.template.bean.my.BindCardBean;
import com.calrorix.liqws.template.bean.my.ImageCodeBean;
import com.calrorix.liqws.template.bean.my.ImageCodeDataBean;
import com.calrorix.liqws.template.bean.my.MemberCardCodeBean;
import com.calrorix.liqws.template.bean.my.MemberCardLoginBean;
import com.calrorix.liqws.template.bean.my.MergerMemberCardBean;
import com.calrorix.liqws.template.bean.my.UnBindCardBean;
import com.calrorix.liqws.template.bean.user.LoginRefreshBean;
import com.calrorix.liqws.template.my.view.BindCardDialog;
import com.calrorix.liqws.template.my.view.MergerMemberdDialog;
import com.calrorix.liqws.template.utils.InputValidator;

import de.greenrobot.event.EventBus;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class MembershipLoginActivity extends ApActivity {

    /**
     * Card and phone are re-read from the inputs on every send or submit; showImageCode passes
     * whatever values they hold at that moment.
     */
    private String memberCard;
    private String verifyCode;
    private String reservePhone;
    /**
     * Captcha id from the latest ImageCodeBean and the typed captcha. Both start empty, so
     * loginMember receives empty strings when no captcha was shown.
     */
    private String imageCodeId = "";
    private String imageCodeInput = "";
    @BindView(R.id.tv_common_name)
    TextView title;
    @BindView(R.id.tv_agree_text)
    TextView tv_agree_text;
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.et_member_card)
    EditText et_member_card;
    @BindView(R.id.et_register_sms_code)
    EditText registerCode;
    @BindView(R.id.et_reserve_phone)
    EditText et_reserve_phone;
    @BindView(R.id.iv_login_clear)
    ImageView clearPhone;
    @BindView(R.id.iv_clear_pwd)
    ImageView clearPwd;
    @BindView(R.id.tv_send_code)
    TextView sendCode;
    @BindView(R.id.bt_online_vip)
    Button commit;
    @BindView(R.id.codeSV)
    SimpleDraweeView codeSV;
    /**
     * Data from the latest login response, saved in the dialog callbacks before a bind, unbind or
     * merge request so that those handlers can finish the login with it.
     */
    private MemberCardLoginBean.DataBean loginData;
    /**
     * Countdown on the send-code link, replaced on each successful send and cancelled in
     * onDestroy.
     */
    private SmsCountDownTimer countDownTimer;
    @BindView(R.id.rl_image_code)
    RelativeLayout rl_image_code;
    @BindView(R.id.inputRgCodeET)
    EditText inputRgCodeET;
    @BindView(R.id.cb_select_terms)
    CheckBox checkBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_membership_login);
        ButterKnife.bind(this);
        // Without this registration none of the onEventMainThread handlers receive results;
        // onDestroy unregisters.
        EventBusUtil.register(this);
        initViews();
    }

    /**
     * Each watcher shows its field's clear icon while the field has text and sets the icon
     * INVISIBLE when the field is empty, so the layout keeps its space.
     */
    private void initViews() {
        title.setText(getString(R.string.module_vip_login));
        et_member_card.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (!TextUtils.isEmpty(str)) {
                    clearPhone.setVisibility(View.VISIBLE);
                } else {
                    clearPhone.setVisibility(View.INVISIBLE);
                }
            }
        });
        et_reserve_phone.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (!TextUtils.isEmpty(str)) {
                    clearPwd.setVisibility(View.VISIBLE);
                } else {
                    clearPwd.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Routes the seven bound views; clearing a field through its icon also hides that icon via the
     * watchers set in initViews.
     */
    @OnClick({R.id.iv_back, R.id.iv_login_clear, R.id.tv_send_code, R.id.bt_online_vip,  R.id.iv_clear_pwd, R.id.codeSV, R.id.tv_agree_text })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_login_clear:
                et_member_card.setText("");
                break;
            case R.id.codeSV:
                showImageCode();
                break;
            case R.id.tv_send_code:
                requestSmsCode();
                break;
            case R.id.iv_clear_pwd:
                et_reserve_phone.setText("");
                break;
            // Opens the service agreement in TWebActivity, passing its address as the url extra.
            case R.id.tv_agree_text:
                Intent intent = new Intent(context, TWebActivity.class);
                intent.putExtra("url", AgreementConstants.SERVICE_AGREE);
                startActivity(intent);
                break;
            case R.id.bt_online_vip:
                submitLogin();
                break;
        }
    }

    /**
     * Reveals the captcha row, which makes submitLogin require a captcha, and asks for a new
     * captcha tagged memberImage using the current card and SMS code values.
     */
    private void showImageCode() {
        rl_image_code.setVisibility(View.VISIBLE);
        UserApi.getInstance().requestImageCode(memberCard, verifyCode, "memberImage");
    }

    /**
     * Only events tagged memberImage are used; on success the id is kept for loginMember and its
     * image URL is loaded, and a success with null data keeps the previous captcha.
     */
    public void onEventMainThread(ImageCodeBean bean) {
        dismissLoading();
        if ("memberImage".equals(bean.extra)) {
            if (bean.isSuccessCode()) {
                ImageCodeDataBean data = bean.getData();
                if (data != null) {
                    imageCodeId = data.getImageCodeId();
                    String registerImageCodeUrl = ImageCodeUrls.buildImageCodeUrl(imageCodeId);
                    loadCodeImage(registerImageCodeUrl);
                }
            } else {
                ToastUtil.showErrorToast(context, bean.desc);
            }
        }
    }

    private void loadCodeImage(String registerImageCodeUrl) {
        ImageLoader.displayImage(codeSV, registerImageCodeUrl);
        codeSV.invalidate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Checks the card before the phone and stops at the first empty one. sendMemberCardCode takes
     * no tag, so onEventMainThread(MemberCardCodeBean) handles every such event.
     */
    private void requestSmsCode() {
        memberCard = et_member_card.getText().toString().trim();
        reservePhone = et_reserve_phone.getText().toString().trim();
        if (TextUtils.isEmpty(memberCard)) {
            ToastUtil.showInfoToast(context, getString(R.string.module_member_hint));
            et_member_card.requestFocus();
        } else if (TextUtils.isEmpty(reservePhone)) {
            ToastUtil.showInfoToast(context, getString(R.string.user_login_not_null_name));
            et_reserve_phone.requestFocus();
        } else {
            showLoading();
            UserApi.getInstance().sendMemberCardCode(memberCard, reservePhone);
        }
    }

    /**
     * On success any running timer is cancelled first so only one countdown drives sendCode, then
     * a 60000 ms timer ticking every 1000 ms starts; on failure desc is shown.
     */
    public void onEventMainThread(MemberCardCodeBean bean) {
        dismissLoading();
        if (bean != null) {
            if (bean.isSuccessCode()) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                countDownTimer = new SmsCountDownTimer(this, sendCode, 60000, 1000);
                countDownTimer.start();
            } else {
                ToastUtil.showInfoToast(this, bean.desc);
            }
        }
    }

    /**
     * Checks run in the order card, phone, SMS code, captcha (only while its row is visible), then
     * terms checkbox, and the first failure shows a toast and stops. The captcha input is read
     * only after the first three checks pass.
     */
    private void submitLogin() {
        verifyCode = registerCode.getText().toString().trim();
        memberCard = et_member_card.getText().toString().trim();
        reservePhone = et_reserve_phone.getText().toString().trim();
        InputValidator.getInstance()
                .addView(commit)
                .addView(et_member_card)
                .addView(et_reserve_phone)
                .addView(registerCode)
                .validate();

        if (TextUtils.isEmpty(memberCard)) {
            ToastUtil.showInfoToast(context, getString(R.string.module_member_hint));
            et_member_card.requestFocus();
        } else if (TextUtils.isEmpty(reservePhone)) {
            ToastUtil.showInfoToast(context, getString(R.string.user_login_not_null_name));
            et_reserve_phone.requestFocus();
        } else if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.showInfoToast(context, getString(R.string.module_offline_member_code));
            registerCode.requestFocus();
        }else {
            imageCodeInput = inputRgCodeET.getText().toString().trim();
            if(rl_image_code.getVisibility()== View.VISIBLE&& TextUtils.isEmpty(imageCodeInput)){
                ToastUtil.showInfoToast(context, getString(R.string.user_register_vcode));
            } else if(checkBox.isChecked()){
                showLoading();
                UserApi.getInstance().loginMember(memberCard, reservePhone, verifyCode, imageCodeId,imageCodeInput);
            }else{
                ToastUtil.showInfoToast(this, getString(R.string.module_agree_service));
            }
        }
    }

    /**
     * Dispatches the login result by code: success finishes the login with the returned data,
     * 11014 opens BindCardDialog, 11018 opens MergerMemberdDialog and 11009 shows the captcha. Any
     * other failure shows desc and decides from verifyTimes whether the captcha is needed. This
     * handler has no tag check, so every MemberCardLoginBean reaches it.
     */
    public void onEventMainThread(MemberCardLoginBean bean) {
        dismissLoading();
        if (bean != null) {
            if (bean.isSuccessCode()) {
                ToastUtil.showInfoToast(context, bean.desc);
                loginData = bean.getData();
                finishLogin(loginData);
            } else if (bean.code == 11014) {
                BindCardDialog instance = BindCardDialog.newInstance();
                instance.show(getSupportFragmentManager(), "login");
                // Both choices first save the response data and store its token, so the token is
                // in UserPrefs before the follow-up request is sent. Index 1 unbinds the typed
                // card, index 0 binds the card number returned by the dialog, and any other index
                // only saves.
                instance.setBindCardCallback(new BindCardDialog.BindCardCallback() {
                    @Override
                    public void onChoice(int index, String cardNo) {
                        loginData = bean.getData();
                        UserPrefs.setToken(loginData.getToken());
                        if (index == 1) {
                            ///不绑定
                            showLoading();
                            UserApi.getInstance().unbindMemberCard(memberCard, "memberShipUnBindLogin");
                        } else if (index == 0) {
                            showLoading();
                            //绑定
                            UserApi.getInstance().bindMemberCard(cardNo, memberCard, "memberShipBindLogin");
                        }
                    }
                });
            } else if (bean.code == 11018) {////合并账户
                MergerMemberdDialog instance = MergerMemberdDialog.newInstance();
                instance.show(getSupportFragmentManager(), "member");
                // Index 1 finishes the login at once with the saved data. Index 0 requests a merge
                // tagged memberShipLogin, and onEventMainThread(MergerMemberCardBean) finishes the
                // login once that succeeds.
                instance.setMergerCallback(new MergerMemberdDialog.MergerCallback() {
                    @Override
                    public void onMergeChoice(int index) {
                        loginData = bean.getData();
                        UserPrefs.setToken(loginData.getToken());
                        if (index == 1) {
                            ///不合并
                            finishLogin(loginData);
                        } else if (index == 0) {
                            //合并
                            showLoading();
                            UserApi.getInstance().mergeMember("memberShipLogin");
                        }
                    }
                });
            }
            else if (bean.code == 11009) {
                ToastUtil.showToast(context,bean.desc);
                showImageCode();
            } else {
                ToastUtil.showInfoToast(context, bean.desc);
                MemberCardLoginBean.DataBean data = bean.getData();
                // verifyTimes is read only when data is present. For example, a value of 3 shows
                // the captcha, while 2, an empty string or a missing value hides the row again.
                String verifyTimes =data != null ? data.verifyTimes : null;
                // after more than two failed attempts the image code is required
                if(!TextUtils.isEmpty(verifyTimes)&&Integer.parseInt(verifyTimes) > 2){
                    showImageCode();
                }else{
                    rl_image_code.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * The merge, bind and unbind results share one pattern: only the matching tag is handled,
     * success finishes the login with the loginData saved in the dialog callback, and failure
     * shows desc while the screen stays open.
     */
    public void onEventMainThread(MergerMemberCardBean bean) {
        dismissLoading();
        if (bean != null && "memberShipLogin".equals(bean.extra)) {
            if (bean.isSuccessCode()) {
                finishLogin(loginData);
            } else {
                ToastUtil.showFailureToast(context, bean.desc);
            }
        }
    }

    /**
     * Completes the bind choice (index 0) of the bind-card dialog.
     */
    public void onEventMainThread(BindCardBean bean) {
        dismissLoading();
        if (bean != null && "memberShipBindLogin".equals(bean.extra)) {
            if (bean.isSuccessCode()) {
                finishLogin(loginData);
            } else {
                ToastUtil.showFailureToast(context, bean.desc);
            }
        }
    }

    /**
     * Completes the unbind choice (index 1) of the bind-card dialog.
     */
    public void onEventMainThread(UnBindCardBean bean) {
        dismissLoading();
        if (bean != null && "memberShipUnBindLogin".equals(bean.extra)) {
            if (bean.isSuccessCode()) {
                finishLogin(loginData);
            } else {
                ToastUtil.showFailureToast(context, bean.desc);
            }
        }
    }

    /**
     * Does nothing when data is null. Otherwise it sets the logged-in and remember flags only if
     * the user is not already logged in, and stores the token only when it is non-empty, keeping
     * any token saved earlier. It then opens MainActivity, posts LoginRefreshBean on the default
     * EventBus and returns RESULT_OK before finishing.
     */
    private void finishLogin(MemberCardLoginBean.DataBean data) {
        if (data != null) {
            if (data != null) {
                String token = data.getToken();
                if (!UserPrefs.isLoggedIn()) {
                    UserPrefs.setLoggedIn(true);
                    UserPrefs.setRememberLogin(true);
                }
                if (!TextUtils.isEmpty(token)) {
                    UserPrefs.setToken(token);
                }
                Intent intent = new Intent(context, MainActivity.class);
                startActivity(intent);
                EventBus.getDefault().post(new LoginRefreshBean());
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
