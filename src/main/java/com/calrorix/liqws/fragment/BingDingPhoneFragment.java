/*
 * Binds a new mobile number to the member: the user loads an image captcha, requests an SMS code
 * for the new number, then submits that code with the number. A successful SMS request starts a
 * 60-second countdown that disables the get-code button. The remaining seconds survive the
 * fragment being stopped: onStop saves them with a timestamp through spUtils, and onStart resumes
 * the countdown minus the time spent away. A successful bind closes the fragment through the main
 * activity.
 */
package com.calrorix.liqws.fragment;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.application.MyApplication;
import com.calrorix.liqws.base.BaseFragment;
import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.net.pro.GetImageCodePro;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.net.model.ErrorModel;
import com.calrorix.liqws.net.pro.CustomProtocol;
import com.calrorix.liqws.net.pro.GetMessageCodeProtocol;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.KUtils;
import com.calrorix.liqws.utils.ToastCustom;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定手机号
 */
public class BingDingPhoneFragment extends BaseFragment implements View.OnClickListener {
    private EditText et_code, et_img_code, et_name;
    private TextView tv_get_code;
    private ImageView iv_pic;
    private Button btn_ok;
    /**
     * Updated on every tick and read by onStop to decide whether to persist the countdown.
     */
    private long leftTime = 0;//剩余秒数
    private MyCount mc;
    /**
     * Wall-clock millis saved in onStop; onStart subtracts it from the current time to get the
     * elapsed time.
     */
    private long closeTime = 0;//暂停时时间戳
    private CustomProtocol proBDPhone;//绑定手机
    private GetMessageCodeProtocol proGetMessageCode;//获取短信验证码
    private IResponseCB<DSModel<String>> cbBDPhone;
    private IResponseCB<DSModel<String>> cbGetMessageCode;

    @Override
    protected void initBroadcast() {

    }

    @Override
    protected int initLayoutResources() {
        return R.layout.fragment_bing_ding_phone;
    }

    @Override
    protected void loginRefresh() {

    }

    @Override
    protected void initView(View view) {
        et_code = view.findViewById(R.id.et_code);
        et_img_code = view.findViewById(R.id.et_img_code);
        tv_get_code = view.findViewById(R.id.tv_get_code);
        tv_get_code.setOnClickListener(this);
        et_name = view.findViewById(R.id.et_name);
        btn_ok = view.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);
        iv_pic = view.findViewById(R.id.iv_pic);
        iv_pic.setOnClickListener(this);
        getImgCode();
    }

    @Override
    protected void initData() {
        proBDPhone = new CustomProtocol();
        cbBDPhone = new IResponseCB<DSModel<String>>() {

            @Override
            public void onSuccess(DSModel<String> model) {
                dismissProgressDialog();
                ToastCustom.showToast("操作成功");
                // After a successful bind, leaves this screen through the main activity's
                // backFragment.
                getMainActivity().backFragment();
            }

            @Override
            public void onFailure(ErrorModel errorMsg) {
                dismissProgressDialog();
                ToastCustom.showToast(errorMsg.getErrorMessage());
            }

            @Override
            public void onStart() {
                showProgressDialog();
            }
        };
        proGetMessageCode = new GetMessageCodeProtocol();
        cbGetMessageCode = new IResponseCB<DSModel<String>>() {

            @Override
            public void onSuccess(DSModel<String> model) {
                dismissProgressDialog();
                ToastCustom.showToast("发送成功");
                db.addCode();
                if (mc != null) {
                    mc.cancel();
                }
                // Any running countdown is cancelled before a new 60-second one starts, ticking
                // once per second.
                mc = new MyCount(60000L, 1000);
                mc.start();
            }

            @Override
            public void onFailure(ErrorModel errorMsg) {
                dismissProgressDialog();
                // Code "104" gets a fixed "already registered" message; "105" and all other codes
                // show the server's own message.
                if ("105".equals(errorMsg.getErrorCode())) {
                    ToastCustom.showToast(errorMsg.getErrorMessage());
                } else if ("104".equals(errorMsg.getErrorCode())) {
                    ToastCustom.showToast("当前账号已注册!");
                } else {
                    ToastCustom.showToast(errorMsg.getErrorMessage());
                }
            }

            @Override
            public void onStart() {
                showProgressDialog();
            }
        };
    }

    @Override
    protected void getData() {
        getImgCode();
    }

    @Override
    protected void setTitle(TextView v) {
        v.setText("绑定手机号");
    }

    @Override
    protected void setBack(TextView v) {
        v.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Clicks are handled only when AntiShake.check returns false for the view.
        if (!AntiShake.check(v)) {
            // Submission runs only if checkData passes; a failed check falls through to the other
            // branches, which do not match btn_ok.
            if (v == btn_ok && checkData()) {//确定
                Map<String, String> params = new HashMap<>();
                params.put("MobileVerifyCode", et_code.getText().toString());
                params.put("NewMobile", et_name.getText().toString());
                String url = MyApplication.myConfig.urlAPIFormat("api/member/MemberChangeMoblie");
                proBDPhone.getData(url, params, cbBDPhone);
            } else if (v == tv_get_code) {
                // Only the phone number is required to ask for an SMS code; the image code is sent
                // as typed.
                if (KUtils.isNull(et_name.getText().toString())) {
                    ToastCustom.showToast("请输入手机号");
                } else {
                    getCode();
                }
            } else if (v == iv_pic) {
                getImgCode();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        leftTime = spUtils.getRegisterLeftTiming();
        closeTime = spUtils.getRegisterTime();
        // Resumes only with at least 3 seconds left. Example: 30 seconds saved and 10 s since
        // closeTime gives 30000 − 10000 = 20000 ms of countdown; after 30 s or more, no timer is
        // started.
        if (leftTime >= 3) {
            long currentTime = System.currentTimeMillis();
            if (closeTime == 0 || (currentTime - closeTime) < (leftTime * 1000)) {
                mc = new MyCount((leftTime * 1000) - (currentTime - closeTime), 1000);
                mc.start();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Under 3 seconds the stored values are cleared; otherwise the remaining seconds and the
        // current time are saved and the timer is cancelled so it does not tick while stopped.
        if (leftTime < 3) {
            spUtils.setRegisterLeftTiming(0);
            spUtils.setRegisterTime(0);
        } else {
            spUtils.setRegisterLeftTiming(leftTime);
            closeTime = System.currentTimeMillis();
            spUtils.setRegisterTime(closeTime);
            if (mc != null) {
                mc.cancel();
            }
        }
    }

    private void getCode() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("ImgVerifyCode", et_img_code.getText().toString());
        params.put("Mobile", et_name.getText().toString());
        String url = MyApplication.myConfig.urlAPIFormat("api/member/SendMobileValidateCode");
        proGetMessageCode.getData(url, params, cbGetMessageCode);
    }

    private void getImgCode() {
        // The captcha needs a session id stored under "SessionIDCurrency"; without one, the main
        // activity fetches a session first and the image loads in its callback.
        if (!KUtils.isNull(spUtils.getStringData("SessionIDCurrency"))) {
            GetImageCodePro.getImg(iv_pic);
        } else {
            getMainActivity().setSessionGet(sessionId -> GetImageCodePro.getImg(iv_pic));
        }
    }

    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Re-enables the button and restores its red frame style and label when the countdown
            // ends.
            tv_get_code.setEnabled(true);
            tv_get_code.setBackgroundResource(R.drawable.bg_frame_red_center_white_3);
            tv_get_code.setText("获取手机验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_get_code.setEnabled(false);
            tv_get_code.setText(String.format(getString(R.string.register_countdown), millisUntilFinished / 1000));
            // Whole seconds left, truncated; this is the value onStop persists.
            leftTime = millisUntilFinished / 1000;
        }
    }

    /**
     * Checks phone, image code and SMS code in that order; the first empty field gets an error
     * mark and the check stops there.
     */
    private boolean checkData() {
        if (KUtils.isNull((et_name.getText().toString()))) {
            et_name.setError("请输入手机号", MyApplication.getSelf().getDraError());
            return false;
        }
        if (KUtils.isNull((et_img_code.getText().toString()))) {
            et_img_code.setError("请输入图片验证码", MyApplication.getSelf().getDraError());
            return false;
        }
        if (KUtils.isNull((et_code.getText().toString()))) {
            et_code.setError("请输入短信验证码", MyApplication.getSelf().getDraError());
            return false;
        }
        return true;
    }
}
