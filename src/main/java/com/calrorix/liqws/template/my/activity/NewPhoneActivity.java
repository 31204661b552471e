/*
 * Lets the user set a new phone number by entering it, requesting an SMS code and submitting both,
 * with an image code added when the server asks for one. Each click starts a UserApi request
 * tagged with a string, and the replies come back as events to the onEventMainThread methods,
 * which act only on their own tag. The phone, smsCode, imageCodeId and imageCode fields carry
 * values from one step to the next. A failed change can reveal the image-code row and fetch a new
 * image. A successful change posts the new phone on the event bus and closes the screen.
 */
package com.calrorix.liqws.template.my.activity;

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
import com.dranerel.lib.module.user.api.UserApi;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.my.ChangePhoneBean;
import com.calrorix.liqws.template.bean.my.ImageCodeBean;
import com.calrorix.liqws.template.bean.my.ImageCodeDataBean;
import com.calrorix.liqws.template.bean.user.NewPhoneRefreshBean;
import com.calrorix.liqws.template.bean.user.ValidCodeBean;

import de.greenrobot.event.EventBus;

public class NewPhoneActivity extends ApActivity {
    /**
     * ButterKnife.bind in onCreate fills these views through NewPhoneActivity_ViewBinding, which
     * writes the fields directly, so they must not be private.
     */
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tv_common_name)
    TextView titile;
    @BindView(R.id.et_new_phone)
    EditText et_new_phone;
    @BindView(R.id.tv_send_code)
    TextView tv_send_code;
    @BindView(R.id.et_sms_code)
    EditText et_sms_code;
    @BindView(R.id.bt_next)
    Button bt_next;
    /**
     * Its visibility also decides whether submitNewPhone requires an image code.
     */
    @BindView(R.id.rl_image_code)
    RelativeLayout rl_image_code;
    @BindView(R.id.inputRgCodeET)
    EditText inputRgCodeET;
    @BindView(R.id.codeSV)
    SimpleDraweeView codeSV;
    /**
     * Non-null once a countdown has started; it is cancelled and nulled before a restart and in
     * onDestroy, so two timers never drive tv_send_code at once.
     */
    private SendCodeTimer countDownTimer;
    /**
     * Set on each send or submit; the success handler and the image-code request reuse the last
     * value read.
     */
    private String phone;
    private String smsCode;
    /**
     * Stays "" until an image code has been fetched, so changePhone gets an empty id rather than
     * null before that.
     */
    private String imageCodeId = "";
    private String imageCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_new_phone);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so replies still arrive while the screen
        // is paused.
        EventBusUtil.register(this);

        initTitle();
    }

    private void initTitle() {
        titile.setText(getString(R.string.module_change_new_phone_text));
    }

    @OnClick({R.id.iv_back, R.id.tv_send_code, R.id.bt_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send_code:
                sendSmsCode();
                break;
            case R.id.bt_next:
                submitNewPhone();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order (phone, SMS code, then the image code only while its row is visible),
     * and only the first failure is shown. The phone is used as typed, while both codes are
     * trimmed, so a code of only spaces counts as empty.
     */
    private void submitNewPhone() {
        phone = et_new_phone.getText().toString();
        smsCode = et_sms_code.getText().toString().trim();
        imageCode = inputRgCodeET.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showHint(this, this.getString(R.string.module_input_phone_hint));
        } else if (TextUtils.isEmpty(smsCode)) {
            ToastUtil.showHint(this, "请输入验证码");
        } else if (rl_image_code.getVisibility() == View.VISIBLE && TextUtils.isEmpty(imageCode)) {
            ToastUtil.showWarning(this, getString(R.string.user_register_vcode));
        } else {
            showLoading();
            // The tag "newPhoneData" routes the reply to onEventMainThread(ChangePhoneBean).
            UserApi.getInstance().changePhone(phone, smsCode, imageCodeId, imageCode, "newPhoneData");
        }
    }

    private void sendSmsCode() {
        phone = et_new_phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showHint(this, this.getString(R.string.module_input_phone_hint));
        } else {
            showLoading();
            // The tag "newPhoneCode" routes the reply to onEventMainThread(ValidCodeBean), which
            // starts the countdown.
            UserApi.getInstance().sendValidCode(phone, "CHANGEPHONENEW", "newPhoneCode");
        }
    }

    private void loadImageCode(String registerImageCodeUrl) {
        ImageLoader.display(codeSV, registerImageCodeUrl);
        codeSV.invalidate();
    }

    private void requestImageCode() {
        rl_image_code.setVisibility(View.VISIBLE);
        // smsCode still holds the value from the submit that failed, because this runs only from
        // the ChangePhoneBean handler.
        UserApi.getInstance().getImageCode(phone, smsCode, "newImage");
    }

    public void onEventMainThread(ImageCodeBean bean) {
        // Loading is dismissed for every ImageCodeBean, even one whose tag is not "newImage".
        dismissLoading();
        if ("newImage".equals(bean.extra)) {
            if (bean.isSuccessCode()) {
                ImageCodeDataBean data = bean.getData();
                if (data != null) {
                    // The id is kept so the next submit sends it together with the text typed into
                    // inputRgCodeET.
                    imageCodeId = data.getImageCodeId();
                    String registerImageCodeUrl = UrlConstants.getImageCodeUrl(imageCodeId);
                    loadImageCode(registerImageCodeUrl);
                }
            } else {
                ToastUtil.showMessage(this, bean.desc);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in onCreate. Cancelling the timer stops it
        // from updating a destroyed view.
        EventBusUtil.unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void onEventMainThread(ValidCodeBean bean) {
        dismissLoading();
        if ("newPhoneCode".equals(bean.extra)) {
            if (bean.isSuccessCode()) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                // The timer gets 60000 ms in total with a 1000 ms interval and updates
                // tv_send_code.
                countDownTimer = new SendCodeTimer(context, tv_send_code, 60000L, 1000L);
                countDownTimer.start();
            } else {
                ToastUtil.showWarning(this, bean.desc);
            }
        }
    }

    public void onEventMainThread(ChangePhoneBean bean) {
        dismissLoading();
        if ("newPhoneData".equals(bean.extra)) {
            if (bean.isSuccessCode()) {
                bean.getData();
                EventBus.getDefault().post(new NewPhoneRefreshBean(phone));
                finish();
            } else {
                // A code of 11009 skips the warning and shows and fetches an image code at once,
                // whatever verifyTimes holds.
                if (bean.code == 11009) {
                    requestImageCode();
                } else {
                    ToastUtil.showWarning(this, bean.desc);
                    ChangePhoneBean.ChangePhoneDataBean data = bean.getData();
                    if (data != null) {
                        String verifyTimes = data.verifyTimes;
                        // show the image code after more than two failed attempts
                        if (!TextUtils.isEmpty(verifyTimes) && Integer.parseInt(verifyTimes) > 2) {
                            requestImageCode();
                        } else {
                            // A count of 2 or less, for example "2", hides the row, so the next
                            // submit no longer requires inputRgCodeET.
                            rl_image_code.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }
}
