/*
 * Lets the user attach a phone number to the account. The send-code link requests an SMS code for
 * the entered number. Tapping the image-code view reveals and fetches an image captcha. The submit
 * button sends the phone, SMS code, image-code id and typed image code in one bind request. Each
 * request goes out through UserApi with a tag string, and results come back as event-bus events
 * whose extra field is matched against that tag before the screen reacts. The fields phone,
 * verifyCode and imageCodeId are shared between the click handlers and the event handlers, so the
 * captcha must be fetched before submitting for its id to be sent; a successful bind returns
 * result code 1009 and closes the screen.
 */
package com.calrorix.liqws.template.login.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.constants.ImageCodeUrls;
import com.dranerel.commonbusinesslib.utils.ImageLoader;
import com.dranerel.commonbusinesslib.utils.SmsCountDownTimer;
import com.dranerel.commonbusinesslib.widget.dialog.CommonDialog;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.event.EventBusUtil;
import com.dranerel.lib.bean.BaseResponse;
import com.dranerel.lib.net.api.user.UserApi;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.my.ImageCodeBean;
import com.calrorix.liqws.template.bean.my.ImageCodeDataBean;
import com.calrorix.liqws.template.bean.user.ValidCodeBean;

/**
 * Binds a phone number to the account using an SMS code and, when shown, an image code.
 */
public class LoginBindPhoneActivity extends ApActivity {

    /**
     * Holds the trimmed phone last read by submitBind or sendSmsCode; showImageCode passes it as
     * it stands, so it is null until one of those has run.
     */
    private String phone;
    /**
     * SMS code read by submitBind; it is also forwarded with the image-code request.
     */
    private String verifyCode;
    @BindView(R.id.tv_common_name)
    TextView title;
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.et_login_phone)
    EditText et_login_phone;
    @BindView(R.id.et_register_sms_code)
    EditText smsCode;
    @BindView(R.id.inputRgCodeET)
    EditText inputRgCodeET;
    @BindView(R.id.tv_send_code)
    TextView tv_send_code;
    /**
     * Drives the resend countdown shown on tv_send_code; it is replaced on each successful send
     * and cancelled in onDestroy.
     */
    private SmsCountDownTimer countDownTimer;
    /**
     * Id of the captcha currently shown, set when an ImageCodeBean arrives; it stays empty until
     * then and is sent with the bind request either way.
     */
    private String imageCodeId ="";
    @BindView(R.id.codeSV)
    SimpleDraweeView codeSV;
    /**
     * Typed image code, read on submit and sent even while the image-code row is hidden.
     */
    private String imageCodeInput;
    /**
     * Row holding the captcha; it stays hidden until showImageCode makes it visible, and its
     * visibility decides whether submitBind requires an image code.
     */
    @BindView(R.id.rl_image_code)
    RelativeLayout rl_image_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_login_bind_phone);
        ButterKnife.bind(this);
        // Registration lets the onEventMainThread handlers below receive API results; onDestroy
        // undoes it.
        EventBusUtil.register(this);
        initTitle();
    }

    private void initTitle() {
        title.setText("绑定手机号码");
    }

    @Override
    protected void onDestroy() {
        // Unregistering keeps late API responses from reaching a finished screen, and cancelling
        // the timer stops it from updating views that are gone.
        super.onDestroy();
        EventBusUtil.unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Routes the five bound views to their actions; an id outside the switch does nothing.
     */
    @OnClick({R.id.iv_back, R.id.iv_login_clear, R.id.bt_login,  R.id.tv_send_code,R.id.codeSV})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_login_clear:
                et_login_phone.setText("");
                break;
            case R.id.codeSV:
                showImageCode();
                break;
            case R.id.tv_send_code:
                sendSmsCode();
                break;
            case R.id.bt_login:
                submitBind();
                break;
        }
    }

    /**
     * Reads all three inputs, then checks them in the order phone, SMS code, image code and stops
     * at the first empty one; the image code is required only while its row is visible. When all
     * checks pass, the request is tagged bindRequest, which onEventMainThread(BaseResponse)
     * matches.
     */
    private void submitBind() {
        verifyCode = smsCode.getText().toString().trim();
        phone = et_login_phone.getText().toString().trim();
        imageCodeInput = inputRgCodeET.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showInfoToast(this, getString(R.string.user_login_not_null_name));
            et_login_phone.requestFocus();
        } else if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.showInfoToast(this, getString(R.string.module_offline_member_code));
            smsCode.requestFocus();
        } else if(rl_image_code.getVisibility()== View.VISIBLE&&TextUtils.isEmpty(imageCodeInput)){
            ToastUtil.showInfoToast(this, getString(R.string.user_register_vcode));
        }
        else {
            UserApi.getInstance().bindPhone(phone, verifyCode,imageCodeId,imageCodeInput, "bindRequest");
        }
    }

    /**
     * Shows the captcha row first, so submitBind starts requiring an image code, then requests a
     * captcha tagged bindPhoneImageCode; each further tap on the image fetches a fresh one.
     */
    private void showImageCode() {
        rl_image_code.setVisibility(View.VISIBLE);
        showLoading();
        UserApi.getInstance().requestImageCode(phone, verifyCode, "bindPhoneImageCode");
    }

    /**
     * The loading indicator is dismissed for every ImageCodeBean, but only events tagged
     * bindPhoneImageCode are used. On success the returned id is kept for the bind request and
     * turned into the image URL through ImageCodeUrls; a success with null data keeps the old id
     * and image.
     */
    public void onEventMainThread(ImageCodeBean bean) {
        dismissLoading();
        if ("bindPhoneImageCode".equals(bean.extra)) {
            if (bean.isSuccessCode()) {
                ImageCodeDataBean data = bean.getData();
                if(data!=null){
                    imageCodeId = data.getImageCodeId();
                    String registerImageCodeUrl = ImageCodeUrls.buildImageCodeUrl(imageCodeId);
                    loadCodeImage(registerImageCodeUrl);
                }
            } else {
                ToastUtil.showErrorToast(this, bean.desc);
            }
        }
    }

    /**
     * Loads the captcha into the drawee view, then invalidates the view to force a redraw.
     */
    private void loadCodeImage(String registerImageCodeUrl) {
        ImageLoader.displayImage(codeSV,registerImageCodeUrl);
        codeSV.invalidate();
    }

    /**
     * Only the phone is checked here. When it is present, the code request carries the fixed
     * argument NOPHONEBOUND and the tag loginBindCode, which onEventMainThread(ValidCodeBean)
     * matches.
     */
    private void sendSmsCode() {
        phone = et_login_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showInfoToast(this, getString(R.string.user_login_not_null_name));
            et_login_phone.requestFocus();
        } else {
            showLoading();
            UserApi.getInstance().sendLoginCode(phone, "NOPHONEBOUND", "loginBindCode");
        }
    }

    /**
     * Any BaseResponse dismisses the loading indicator, but only one tagged bindRequest is acted
     * on. On success the caller gets result code 1009 with an empty intent and the screen
     * finishes; on failure the server's desc is shown and the user can retry.
     */
    public void onEventMainThread(BaseResponse bean) {
        dismissLoading();
        if (bean != null && "bindRequest".equals(bean.extra)) {
            if (bean.isSuccessCode()) {
                ToastUtil.showToast(this, "");
                Intent intent = new Intent();
                setResult(1009, intent);
                finish();
            } else {
                ToastUtil.showToast(this, bean.desc);
            }
        }
    }

    /**
     * Handles the SMS send tagged loginBindCode. On success any running countdown is cancelled
     * before a new one starts, so two timers never write to tv_send_code at once; 60000 ms at 1000
     * ms intervals gives 60 one-second ticks.
     */
    public void onEventMainThread(ValidCodeBean bean) {
        dismissLoading();
        if (bean != null && "loginBindCode".equals(bean.extra)) {
            if (bean.isSuccessCode()) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                countDownTimer = new SmsCountDownTimer(context, tv_send_code, 60000, 1000);
                countDownTimer.start();
            } else {
              // the phone number is already registered
              if(bean.code ==11000){
                  ToastUtil.showToast(this, bean.desc);
                  showAlreadyRegisteredDialog();
              }
              else {
                  ToastUtil.showInfoToast(this, bean.desc);
              }
            }
        }
    }

    /**
     * Builds a centred dialog with a fixed message and handles only the negative button, which
     * opens UserLoginActivity for result with request code 100 and an empty ENTER_FLAG extra; any
     * other button index is ignored.
     */
    private void showAlreadyRegisteredDialog() {
        CommonDialog loginDialog = new CommonDialog.Builder()
                .setContext(this)
                .setGravity(Gravity.CENTER)
                .setMessage("该手机已经注册")
                .setTitle("")
                .setNegativeButton("").build();
        loginDialog.setClickListener(new CommonDialog.DialogClickListener() {

            @Override
            public void onDialogClick(int tag, int which, Dialog dlg) {
                switch (which) {
                    case Dialog.BUTTON_NEGATIVE:
                        //登录
                        Intent intent = new Intent(LoginBindPhoneActivity.this, UserLoginActivity.class);
                        intent.putExtra("ENTER_FLAG", "");
                        startActivityForResult(intent, 100);
                        break;
                }
            }
        });
        loginDialog.show();
    }
}
