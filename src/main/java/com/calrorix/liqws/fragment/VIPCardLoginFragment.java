/*
 * Member card login form with card number, member id, SMS code and a terms checkbox. A login click
 * passes checkData and then posts the fields to the member login endpoint; the callback only shows
 * and hides the progress dialog. A verification-code countdown is kept across stop and start
 * through spUtils. onStop saves the seconds left and the stop time, and onStart resumes a MyCount
 * timer for whatever time remains. MyCount writes leftTime on every tick, and onStop reads that
 * value.
 */
package com.calrorix.liqws.fragment;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.application.MyApplication;
import com.calrorix.liqws.base.BaseFragment;
import com.calrorix.liqws.model.UserModel;
import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.net.model.ErrorModel;
import com.calrorix.liqws.net.pro.LoginProtocol;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.KUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe 会员卡登录
 */
public class VIPCardLoginFragment extends BaseFragment implements View.OnClickListener {
    private EditText et_card, et_name, et_code;
    private ImageView iv_delete_name, iv_delete_card;
    private TextView tv_get_code;
    private CheckBox cb_check;
    private Button btn_login;
    private LoginProtocol proLogin;
    private IResponseCB<DSModel<UserModel>> cbLogin;
    /**
     * 计时器
     */
    private MyCount mc;
    /**
     * Seconds left on the countdown, updated on each tick; any value under 3 counts as no
     * countdown.
     */
    private long leftTime = 0;
    /**
     * Wall-clock time in milliseconds at which the fragment last stopped while a countdown was
     * running.
     */
    private long closeTime = 0;
    private TextView tv_terms_service;

    @Override
    protected int initLayoutResources() {
        return R.layout.view_login_vip_card;
    }

    @Override
    protected void initView(View rootView) {
        et_name = rootView.findViewById(R.id.et_name);
        et_code = rootView.findViewById(R.id.et_code);
        et_card = rootView.findViewById(R.id.et_card);
        iv_delete_name = rootView.findViewById(R.id.iv_delete_name);
        iv_delete_name.setOnClickListener(this);
        iv_delete_card = rootView.findViewById(R.id.iv_delete_card);
        iv_delete_card.setOnClickListener(this);
        tv_get_code = rootView.findViewById(R.id.tv_get_code);
        tv_get_code.setOnClickListener(this);
        cb_check = rootView.findViewById(R.id.cb_check);
        btn_login = rootView.findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);
        tv_terms_service = rootView.findViewById(R.id.tv_terms_service);
        tv_terms_service.setOnClickListener(this);

        // Each watcher shows its field's clear icon only while the field is non-empty.
        et_card.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null && editable.length() != 0) {
                    iv_delete_card.setVisibility(View.VISIBLE);
                } else {
                    iv_delete_card.setVisibility(View.GONE);
                }
            }
        });
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null && editable.length() != 0) {
                    iv_delete_name.setVisibility(View.VISIBLE);
                } else {
                    iv_delete_name.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initData() {
        proLogin = new LoginProtocol();
        // The success result is not read; both outcomes only close the progress dialog.
        cbLogin = new IResponseCB<DSModel<UserModel>>() {
            @Override
            public void onSuccess(DSModel<UserModel> userModelDSModel) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(ErrorModel error) {
                dismissProgressDialog();
            }

            @Override
            public void onStart() {
                showProgressDialog();
            }
        };
    }

    @Override
    protected void setTitle(TextView textView) {
        textView.setText("会员卡登录");
    }

    @Override
    protected void setBack(TextView textView) {
        textView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initBroadcast() {

    }

    @Override
    protected void getData() {

    }

    @Override
    protected void loginRefresh() {

    }


    @Override
    public void onClick(View view) {
        if (AntiShake.check(view)) {
            return;
        }
        if (view == btn_login) {
            if (checkData()) {
                getLogin();
            }
        } else if (view == iv_delete_name) {
            et_name.setText("");
        } else if (view == iv_delete_card) {
            et_card.setText("");
        } else if (view == tv_terms_service) {
            // The terms page opens in the main activity's web view at an H5 address built from the
            // configuration.
            getMainActivity().changeWebView("服务条款", MyApplication.myConfig.urlH5Format("view/membercenter/JumpPage.html?PageType=Service"), 0, "");
        }
    }

    /**
     * 计时器
     */
    @Override
    public void onStart() {
        super.onStart();
        leftTime = spUtils.getRegisterLeftTiming();
        closeTime = spUtils.getRegisterTime();
        // Nothing resumes when under 3 seconds were saved. When the saved time has fully elapsed
        // since the stop, the countdown is treated as finished.
        if (leftTime < 3) return;
        long now = System.currentTimeMillis();
        if (closeTime != 0 && (now - closeTime) >= (leftTime * 1000)) {
            leftTime = 0;
            return;
        }
        // Remaining time is the saved seconds minus the time away. For example, 60 s saved and a
        // stop 15 000 ms ago give a 45 000 ms timer ticking every second.
        mc = new MyCount(leftTime * 1000 - (now - closeTime), 1000);
        mc.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Under 3 seconds, both stored values are reset so the next onStart does not resume.
        // Otherwise the seconds from the last tick and the stop time are saved before the timer is
        // cancelled, so it does not tick while stopped.
        if (leftTime < 3) {
            spUtils.setRegisterLeftTiming(0);
            spUtils.setRegisterTime(0);
            return;
        }
        spUtils.setRegisterLeftTiming(leftTime);
        closeTime = System.currentTimeMillis();
        spUtils.setRegisterTime(closeTime);
        if (mc != null) {
            mc.cancel();
        }
    }

    /**
     * 会员卡登录
     */
    private void getLogin() {
        Map<String, String> map = new HashMap<>();
        // The card field value is sent as "Pwd" and the name field value as "MemberID".
        map.put("Pwd", et_card.getText().toString());
        map.put("MemberID", et_name.getText().toString());
        map.put("MobileVerifyCode", et_code.getText().toString());
        proLogin.getData(MyApplication.myConfig.urlAPIFormat("api/Member/MemberLogin"), map, cbLogin);
    }

    /**
     * Checks the card, name and code fields in that order, marking the first empty one with the
     * app's error drawable. Once all three are filled, the result is just the terms checkbox
     * state, so an unchecked box blocks login without any message.
     */
    private boolean checkData() {
        if (KUtils.isNull(et_card.getText().toString())) {
            et_card.setError("请输入会员卡号", MyApplication.getSelf().getDraError());
            return false;
        }
        if (KUtils.isNull(et_name.getText().toString())) {
            et_name.setError("请输入手机号", MyApplication.getSelf().getDraError());
            return false;
        }
        if (KUtils.isNull(et_code.getText().toString())) {
            et_code.setError("请输入验证码", MyApplication.getSelf().getDraError());
            return false;
        }
        return cb_check.isChecked();
    }

    /**
     * Declared as an inner class so its callbacks can update tv_get_code and the fragment's
     * leftTime.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the code button is re-enabled and its label and background
            // are restored.
            tv_get_code.setEnabled(true);
            tv_get_code.setBackgroundResource(R.drawable.bg_frame_red_center_white_3);
            tv_get_code.setText("获取手机验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_get_code.setEnabled(false);
            // Shows whole seconds left through the register_countdown format and stores them for
            // onStop. Integer division truncates, so 44 999 ms shows and saves 44.
            tv_get_code.setText(String.format(getString(R.string.register_countdown), millisUntilFinished / 1000));
            leftTime = millisUntilFinished / 1000;
        }
    }
}
