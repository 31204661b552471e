/*
 * Resets a password using a phone number, an SMS code and, after repeated failed tries, an image
 * code. Each server call goes through UserApi, and its answer returns as an event-bus bean to one
 * of the onEventMainThread handlers. The extra tags "pwdCode" and "pwdImage" let the valid-code
 * and image-code handlers skip beans meant for other screens. A sent SMS code starts a 60-second
 * countdown on the send button, a rejected reset may reveal the image-code row, and a successful
 * reset opens ConfirmPwdActivity and closes this screen. Event-bus registration spans onCreate to
 * onDestroy, which also cancels any running countdown.
 */
package com.calrorix.liqws.template.user.activity;

import android.content.Intent;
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
import com.dranerel.commonbusinesslib.constants.UrlConstants;
import com.dranerel.commonbusinesslib.utils.ImageLoader;
import com.dranerel.commonbusinesslib.utils.SendCodeTimer;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.util.EventBusUtil;
import com.dranerel.lib.network.service.user.UserApi;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.my.ChangePhoneBean;
import com.calrorix.liqws.template.bean.my.ImageCodeBean;
import com.calrorix.liqws.template.bean.my.ImageCodeDataBean;
import com.calrorix.liqws.template.bean.user.ValidCodeBean;
import com.calrorix.liqws.template.setting.activity.ConfirmPwdActivity;

/***
 * 通过手机号修改密码
 */
public class ChangePwdActivity extends ApActivity{
    //验证码间隔时间发送时间
    private SendCodeTimer countDownTimer;
    /**
     * Holds the last trimmed phone entry, set by submit and sendSmsCode and reused by
     * loadImageCode to request the image code for that number.
     */
    String phone; //手机号
    private String smsCode;//短信验证码

    @BindView(R.id.tv_common_name)
    TextView title;

    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tv_forget_pwd_send_code)
    TextView tv_forget_pwd_send_code;
    @BindView(R.id.et_forget_pwd_phone_number)
    EditText phoneNumber;
    @BindView(R.id.et_forget_pwd__sms_code)
    EditText et_forget_pwd__sms_code;
    @BindView(R.id.iv_forget_pwd_clear_number)
    ImageView clearNumber;
    @BindView(R.id.bt_forget_pwd_next)
    Button next;
    @BindView(R.id.rl_image_code)
    RelativeLayout rl_image_code; //图形验证码的View
    @BindView(R.id.codeSV)
    SimpleDraweeView codeSV ;//图片验证码
    @BindView(R.id.inputRgCodeET)
    EditText inputRgCodeET;

    /**
     * Set from the latest image-code result and sent with every reset request, even while the
     * image-code row is hidden; it stays empty until an image code has been fetched.
     */
    private String imageCodeId = ""; //验证码的id
    private String imageCode = ""; //验证码的内容

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_change_pwd);
        ButterKnife.bind(this);//注入View到当前Activity
        EventBusUtil.register(this);
        initTitle();
    }

    private void initTitle() {
        title.setText(getString(R.string.module_forget_pwd_title));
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

    @OnClick({R.id.iv_back, R.id.iv_forget_pwd_clear_number, R.id.bt_forget_pwd_next, R.id.tv_forget_pwd_send_code,R.id.codeSV})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.codeSV:
                loadImageCode();
                break;
            case R.id.iv_forget_pwd_clear_number:
                phoneNumber.setText("");
                break;
            case R.id.tv_forget_pwd_send_code:
                //发送验证码的接口
                sendSmsCode();
                break;
            case R.id.bt_forget_pwd_next:
                //判断各输入框是否有数据
                submit();
                break;
        }
    }

    private void submit(){
        phone = phoneNumber.getText().toString().trim();
        smsCode = et_forget_pwd__sms_code.getText().toString().trim();
        imageCode = inputRgCodeET.getText().toString().trim();

            // Checks run in order and only the first missing field is reported; the image code is
            // required only while its row is visible.
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showWarning(this, getString(R.string.user_login_not_null_name));
            } else if (TextUtils.isEmpty(smsCode)) {
                ToastUtil.showWarning(this, getString(R.string.module_offline_member_code));
            } else if(rl_image_code.getVisibility() == View.VISIBLE && TextUtils.isEmpty(imageCode)){
                //判断图形验证码是否输入
                ToastUtil.showWarning(this, getString(R.string.user_register_vcode));
            }else {
                showLoading();
                UserApi.getInstance().changePwdByPhone(phone,smsCode,imageCodeId,imageCode);
            }



    }
    /**
     * Only the phone field is checked here; the countdown does not start until the server confirms
     * the code was sent.
     */
    private void sendSmsCode() {
        phone = phoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showWarning(this, getString(R.string.user_login_not_null_name));
        }
        else{
            showLoading();
            //发送短信验证码
            UserApi.getInstance().sendValidCode(phone, "EDITPWD", "pwdCode");
        }

    }
    //通过手机号修改密码的结果
    public void onEventMainThread(ChangePhoneBean bean) {
        hideLoading();
        if (bean != null) {
            if (bean.isSuccessCode()) {
                ToastUtil.showInfo(this, bean.desc);
                startActivity(new Intent(this, ConfirmPwdActivity.class));
                finish();
            } else {
                ToastUtil.showInfo(this, bean.desc);
                ChangePhoneBean.ChangePhoneDataBean dataBean = bean.getData();
                String verifyTimes = dataBean != null ? dataBean.verifyTimes : null;
                // verifyTimes must be numeric text here, because parseInt throws otherwise. A
                // count of 3 or more shows the image-code row and fetches a fresh image, while 2
                // or fewer, or no count, hides the row.
                if(!TextUtils.isEmpty(verifyTimes) && Integer.parseInt(verifyTimes) > 2){
                    loadImageCode();
                }else{
                    rl_image_code.setVisibility(View.GONE);
                }
            }
        }
    }


    //获取图形验证码
    private void loadImageCode(){
        // Making the row visible is what makes submit demand an image code; the request is tagged
        // "pwdImage" so only the matching handler below acts on it.
        rl_image_code.setVisibility(View.VISIBLE);
        UserApi.getInstance().getImageCode(phone,"","pwdImage");
    }
    //获取图形验证码的结果
    public void onEventMainThread(ImageCodeBean imageCodeBean) {
        hideLoading();
        // Beans tagged for other screens are skipped, though the loading indicator is hidden for
        // them too.
        if ("pwdImage".equals(imageCodeBean.extra)) {
            if (imageCodeBean.isSuccessCode()) {
                ImageCodeDataBean dataBean = imageCodeBean.getData();
                if (dataBean != null) {
                    imageCodeId = dataBean.getImageCodeId();
                    // The image is fetched from a URL built from the new id, so the id sent on
                    // submit matches the picture last loaded.
                    String registerImageCodeUrl = UrlConstants.getImageCodeUrl(imageCodeId);
                    showImageCode(registerImageCodeUrl);
                }
            } else {
                ToastUtil.showFailure(context, imageCodeBean.desc);
            }
        }
    }
    //显示验证码
    private void showImageCode(String registerImageCodeUrl) {

        ImageLoader.loadImage(codeSV, registerImageCodeUrl);
        codeSV.invalidate();
    }

    //发送验证码的接口
    public void onEventMainThread(ValidCodeBean validCodeBean){
        hideLoading();
        if ("pwdCode".equals(validCodeBean.extra)) {
            if (validCodeBean.isSuccessCode()) {

                // Any running countdown is cancelled before a new 60-second one with 1-second
                // ticks replaces it, so a resend does not leave an older timer running.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                countDownTimer = new SendCodeTimer(context, tv_forget_pwd_send_code, 60 * 1000, 1000);
                countDownTimer.start();

            } else {
                ToastUtil.showWarning(this, validCodeBean.desc);
            }
        }

    }

}
