/*
 * First step of a password change: it collects a phone number, an image captcha and an SMS code,
 * then hands the phone and SMS code to ChangePWDFragmentNext. The phone field is prefilled in
 * masked form from the stored login name, or failing that from the stored phone. A successful SMS
 * request starts a 60-second MyCount timer that locks the get-code button. onStop saves the
 * remaining seconds and the stop time, and onStart restores them, so the countdown carries on
 * after the screen is left and reopened. Image captcha loading waits for a session ID when none is
 * stored.
 */
package com.calrorix.liqws.fragment;

import android.os.Bundle;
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
import com.calrorix.liqws.net.pro.ChangePwdProtocol;
import com.calrorix.liqws.net.pro.GetMessageCodeProtocol;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.KUtils;
import com.calrorix.liqws.utils.ToastCustom;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码第一步
 *
 */
public class ChangePWDFragment extends BaseFragment implements View.OnClickListener{

    private EditText et_code, et_img_code;
    private TextView tv_get_code;
    private EditText et_name;
    private Button btn_ok;

    /**
     * Unmasked phone number; et_name may only show the masked form, so requests prefer this value
     * over the field text.
     */
    private String name;
    /**
     * Current countdown; it is replaced on each successful send and restored in onStart.
     */
    private MyCount mc;
    private GetMessageCodeProtocol proGetMessageCode;
    private IResponseCB<DSModel<String>> cbGetMessageCode;
    private ImageView iv_pic;

    @Override
    protected int initLayoutResources() {
        return R.layout.fragment_change_pwd;
    }

    @Override
    protected void initView(View view) {
        et_code=view.findViewById(R.id.et_code);
        et_img_code=view.findViewById(R.id.et_img_code);
        tv_get_code=view.findViewById(R.id.tv_get_code);
        tv_get_code.setOnClickListener(this);
        et_name=view.findViewById(R.id.et_name);
        btn_ok=view.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);
        iv_pic=view.findViewById(R.id.iv_pic);
        iv_pic.setOnClickListener(this);
        getImgCode();
        name=spUtils.getStringData("login_name");
        String phone=String.valueOf(spUtils.getLong("phone",0L ));
        // Only an 11-digit numeric value is masked, e.g. "13812345678" becomes "138" + "*****" +
        // "678" from substring(0,3) and substring(8,11).
        if(!KUtils.isNull(name)&&KUtils.isNumeric(name)&&name.length()==11){
            et_name.setText(name.substring(0,3)+"*****"+name.substring(8,11));
        }else if(phone.length()==11&&KUtils.isNumeric(phone)){
            name=phone;
            et_name .setText(phone.substring(0,3)+"*****"+phone.substring(8,11));
        }
    }


    @Override
    protected void initData() {
        new ChangePwdProtocol();
        new IResponseCB<DSModel<String>>() {
            @Override
            public void onSuccess(DSModel<String> data) {
                dismissProgressDialog();
                if(data.status==1){
                    ToastCustom.showToast( "修改成功");
                    getMainActivity().backFragment();
                }else {
                    ToastCustom.showToast( "修改失败");
                }
            }

            @Override
            public void onFailure(ErrorModel info) {
                dismissProgressDialog();
                ToastCustom.showToast("修改失败");
            }

            @Override
            public void onStart() {
                showProgressDialog();

            }
        };

        // Request object and callback used by getCode for sending the SMS code.
        proGetMessageCode = new GetMessageCodeProtocol();
        cbGetMessageCode = new IResponseCB<DSModel<String>>() {
            @Override
            public void onSuccess(DSModel<String> data) {
                dismissProgressDialog();
                ToastCustom.showToast( "发送成功");
                db.addCode();
                // The old timer is cancelled first so two timers never write to tv_get_code at
                // once.
                if(mc!=null){
                    mc.cancel();
                }
                // Runs 60 000 ms in total, ticking once per second.
                mc = new MyCount(1 * 60 * 1000, 1000);
                mc.start();
            }

            @Override
            public void onFailure(ErrorModel info) {
                dismissProgressDialog();
                if ("105".equals(info.getErrorCode())) {
                    ToastCustom.showToast(info.getErrorMessage());
                } else if ("104".equals(info.getErrorCode())) {
                    ToastCustom.showToast( "当前账号已注册!");

                } else {
                    ToastCustom.showToast(info.getErrorMessage());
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
    protected void setTitle(TextView tv_title) {
        tv_title.setText("修改密码");
    }

    @Override
    protected void setBack(TextView tv_back) {
        tv_back.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initBroadcast() {

    }

    @Override
    protected void loginRefresh() {

    }
    @Override
    public void onClick(View v) {
        // The click is handled only when AntiShake.check returns false.
        if (!AntiShake.check(v)) {
            if (v == btn_ok) {
                if (checkData()) {
                    ChangePWDFragmentNext content = new ChangePWDFragmentNext();
                    // Passed to the next step, which calls it before popping itself, so this step
                    // is also popped.
                    content.setSuccess(() -> getMainActivity().backFragment());
                    Bundle bundle = new Bundle();
                    // Uses the unmasked name when known, because the field text may contain the
                    // asterisks.
                    bundle.putString("phone", KUtils.isNull(name) ? et_name.getText().toString() : name);
                    bundle.putString("code", et_code.getText().toString());
                    content.setArguments(bundle);
                    getMainActivity().changeFragment(content);
                }
            }else if(v==tv_get_code){
                // Only the phone field is checked here; the image code is sent as typed.
                if(KUtils.isNull(et_name.getText().toString())){
                    ToastCustom.showToast("请输入手机号");
                    return;
                }
                getCode();
            }else if(v==iv_pic){
                getImgCode();
            }

        }
    }

    /**
     * 倒计时计时器
     */
    class MyCount extends CountDownTimer {

        @Override
        public void onFinish() {
            // Re-enables the button and restores its background and label when the count reaches
            // zero.
            tv_get_code.setEnabled(true);
            tv_get_code.setBackgroundResource(R.drawable.bg_frame_red_center_white_3);
            tv_get_code.setText("获取手机验证码");
              }

        /**
         * Keeps the button disabled and records the whole seconds left in leftTime, which onStop
         * persists.
         */
        public void onTick(long millisUntilFinished) {
            tv_get_code.setEnabled(false);
            tv_get_code.setText(String.format(getString(R.string.register_countdown), millisUntilFinished / 1000));
            leftTime = millisUntilFinished / 1000;

              }

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }
    }

    /**
     * Seconds left on the countdown, updated on each tick.
     */
    private long leftTime = 0;
    /**
     * Wall-clock time in ms at which the countdown was last saved.
     */
    private long closeTime = 0;
    @Override
    public void onStart() {
        super.onStart();
        leftTime = spUtils.getLong("change_pwd_left_timing", 0L);
        closeTime = spUtils.getLong("change_pwd_time", 0L);
        // Remainders under 3 seconds are not resumed.
        if (leftTime >= 3) {
            long now = System.currentTimeMillis();
             // Resumes only if the saved remainder has not yet run out while the screen was away,
             // e.g. leftTime 40 and closed 15 s ago gives all 40000, offset 15000, end 25000 ms.
             if (closeTime == 0 || now - closeTime < leftTime * 1000) {
                long all = leftTime * 1000;
                long offset = now - closeTime;
                long end = all - offset;
                mc = new MyCount(end, 1000);
                mc.start();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Short remainders are cleared so onStart will not restart a countdown.
        if (leftTime < 3) {
            spUtils.setLong("change_pwd_left_timing", 0L);
            spUtils.setLong("change_pwd_time", 0L);
        } else {
            spUtils.setLong("change_pwd_left_timing", leftTime);
            closeTime = System.currentTimeMillis();
            spUtils.setLong("change_pwd_time", closeTime);
            // Cancelled so it stops ticking while stopped; onStart builds a new timer from the
            // saved values.
            if(mc!=null){
                mc.cancel();
            }
        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        Map<String, String> requestDatas = new HashMap<>();

        // The image captcha text goes with the mobile number in the SMS request.
        requestDatas.put("ImgVerifyCode", et_img_code.getText().toString());
        requestDatas.put("Mobile", KUtils.isNull(name) ? et_name.getText().toString() : name);
        proGetMessageCode.getData(MyApplication.myConfig.urlAPIFormat("api/member/SendMobileValidateCode"), requestDatas, cbGetMessageCode);
    }

    private void getImgCode(){
        // With a stored session ID the image loads at once; otherwise loading is deferred through
        // the main activity's session callback.
        if(!KUtils.isNull(spUtils.getStringData("SessionIDCurrency"))){
            GetImageCodePro.getImg(iv_pic);
        }else {
            getMainActivity().setSessionGet(x -> GetImageCodePro.getImg(iv_pic));
        }
    }

    /**
     * Checks the fields in order (phone, image code, SMS code), marks the first empty one with an
     * error and stops there.
     */
    private boolean checkData() {
        if (KUtils.isNull(et_name.getText().toString())) {
            et_name.setError("请输入手机号", MyApplication.getSelf().getDraError());
            return false;
        }
        if (KUtils.isNull(et_img_code.getText().toString())) {
            et_img_code.setError("请输入图片验证码", MyApplication.getSelf().getDraError());
            return false;
        }
        if (KUtils.isNull(et_code.getText().toString())) {
            et_code.setError("请输入短信验证码", MyApplication.getSelf().getDraError());
            return false;
        }
        return true;
    }
}
