/*
 * First step of changing the account phone: it verifies the current number, taken from the "phone"
 * Intent extra, with an SMS code and, when the server asks, an image code. sendCode requests a
 * "CHANGEPHONEOLD" code and, on success, starts a countdown on the send button. submitChange posts
 * verifyOldPhone. Each request carries a tag that its onEventMainThread handler matches against
 * extra. Success opens NewPhoneActivity and closes this screen. Code 11009, or more than two
 * recorded attempts, reveals the image code area and fetches an image whose id goes with the next
 * submission.
 */
package com.calrorix.liqws.template.my.activity;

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
import com.dranerel.commonbusinesslib.constants.ApiConstants;
import com.dranerel.commonbusinesslib.utils.CountDownTimerUtil;
import com.dranerel.commonbusinesslib.utils.ImageLoader;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.bus.EventBusUtil;
import com.dranerel.lib.net.api.user.UserApi;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.my.ChangePhoneBean;
import com.calrorix.liqws.template.bean.my.ImageCodeBean;
import com.calrorix.liqws.template.bean.my.ImageCodeDataBean;
import com.calrorix.liqws.template.bean.user.ValidCodeBean;

/**
 * 填写修改手机号码页面
 */
public class ChangePhoneActivity extends ApActivity {
    @BindView(R.id.tv_common_name)
    TextView title;
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tv_current_phone)
    TextView tv_current_phone;
    @BindView(R.id.tv_send_code)
    TextView tv_send_code;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.inputRgCodeET)
    EditText inputRgCodeET;
    @BindView(R.id.codeSV)
    SimpleDraweeView codeSV;
    @BindView(R.id.rl_image_code)
    RelativeLayout rl_image_code;

    @BindView(R.id.bt_next)
    Button bt_next;

    /**
     * The countdown on tv_send_code; at most one runs at a time, and onDestroy cancels it.
     */
    private CountDownTimerUtil timer;
    private String phone;
    /**
     * Empty until an image is fetched, so verifyOldPhone receives empty strings rather than null
     * on a first attempt.
     */
    private String imageCodeId = "";
    private String imageCode = "";
    private String verifyCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_change_phone);
        ButterKnife.bind(this);
        EventBusUtil.register(this);

        initView();
        initPlaceholder();
    }

    private void initPlaceholder() {
    }

    private void initView() {
        title.setText(R.string.module_change_phone_title);
        phone = getIntent().getStringExtra("phone");
        tv_current_phone.setText(phone);

    }


    @OnClick({R.id.iv_back, R.id.tv_send_code, R.id.bt_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send_code:
                sendCode();
                break;
            case R.id.bt_next:
                submitChange();
                break;
        }
    }

    private void submitChange() {
        verifyCode = et_code.getText().toString().trim();
        imageCode = inputRgCodeET.getText().toString().trim();
        // The image code is required only while its area is visible, which happens after the
        // server has asked for it; otherwise whatever was typed, possibly empty, is sent.
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.showHint(this, "请输入验证码");
        } else if (rl_image_code.getVisibility() == View.VISIBLE
                && TextUtils.isEmpty(imageCode)) {
            ToastUtil.showTip(this, getString(R.string.user_register_vcode));
        } else {
            showLoading();
            // imageCodeId is the id from the most recent image fetch, or empty if none happened.
            UserApi.getInstance().verifyOldPhone(phone, verifyCode, imageCodeId, imageCode, "changePhoneData");
        }
    }

    /**
     * 显示图片验证
     */
    private void loadImageCode(String registerImageCodeUrl) {
        ImageLoader.loadImage(codeSV, registerImageCodeUrl);
        codeSV.invalidate();
    }

    /**
     * 显示图片验证码区域并请求图片验证码
     */
    private void showImageCode() {
        // Showing the area turns on the image-code check in submitChange. The image itself is
        // loaded later by the ImageCodeBean handler.
        rl_image_code.setVisibility(View.VISIBLE);
        UserApi.getInstance().getImageCode(phone, verifyCode, "phoneImage");
    }

    public void onEventMainThread(ImageCodeBean bean) {
        // hideLoading runs before the tag check, so any ImageCodeBean clears the indicator.
        hideLoading();
        if ("phoneImage".equals(bean.extra)) {
            if (bean.isSuccessCode()) {
                ImageCodeDataBean data = bean.getData();
                if(data != null) {
                    // Kept so the next verifyOldPhone pairs the typed code with this image; a
                    // newer fetch replaces it.
                    imageCodeId = data.getImageCodeId();
                    String registerImageCodeUrl = ApiConstants.getImageCodeUrl(imageCodeId);
                    loadImageCode(registerImageCodeUrl);
                }
            } else {
                ToastUtil.showText(this, bean.desc);
            }
        }
    }

    private void sendCode() {
        showLoading();
        UserApi.getInstance().sendValidCode(phone, "CHANGEPHONEOLD", "changePhone");
    }

    public void onEventMainThread(ValidCodeBean bean) {
        hideLoading();
        if ("changePhone".equals(bean.extra)) {
            if (bean.isSuccessCode()) {
                // Cancelling the previous countdown on a repeat send stops two timers from writing
                // to the same button.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                // 60 × 1000 ms total with 1000 ms ticks gives 60 ticks.
                timer = new CountDownTimerUtil(activity, tv_send_code, 60 * 1000, 1 * 1000);
                timer.start();

            } else {
                ToastUtil.showTip(this, bean.desc);
            }
        }
    }

    public void onEventMainThread(ChangePhoneBean bean) {
        hideLoading();
        if ("changePhoneData".equals(bean.extra)) {
            if (bean.isSuccessCode()) {
                startActivity(new Intent(this, NewPhoneActivity.class));
                finish();
            } else if (bean.code == 11009){
                showImageCode();
            } else {
                ToastUtil.showTip(this, bean.desc);

                ChangePhoneBean.ChangePhoneDataBean data = bean.getData();
                if (data != null) {
                    String verifyTimes = data.verifyTimes;
                    // For example, "3" parses to 3, which is above 2, so an image code is
                    // requested. "2" or an empty value hides the area again.
                    if (!TextUtils.isEmpty(verifyTimes) &&
                            Integer.parseInt(verifyTimes) > 2) {
                        showImageCode();
                    } else {
                        rl_image_code.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        // Stopping the timer here keeps it from updating tv_send_code after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
