/*
 * Lets a user sign in with a phone number and an SMS code, gated by an image captcha and a
 * privacy-agreement checkbox. onClick sends the send-code and login taps to getCode and getLogin
 * after each one's input checks. Each request reports through its own callback, which drives the
 * activity's loading indicator and toasts. A successful SMS send starts a 60-second MyCount
 * countdown whose remaining seconds are kept in leftTime, and onWindowVisibilityChanged saves and
 * restores that countdown through UtilsSP while the view is hidden.
 */
package com.calrorix.liqws.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.application.MyApplication;
import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.db.DBManager;
import com.calrorix.liqws.model.UserModel;
import com.calrorix.liqws.net.pro.GetImageCodePro;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.net.model.ErrorModel;
import com.calrorix.liqws.net.pro.GetMessageCodeProtocol;
import com.calrorix.liqws.net.pro.LoginProtocol;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.KLog;
import com.calrorix.liqws.utils.KUtils;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.ToastCustom;
import com.calrorix.liqws.utils.UtilsMD5;
import com.calrorix.liqws.utils.UtilsSP;
import com.calrorix.liqws.widget.ImageShowTextWatcher;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginQuickView extends LinearLayout implements LQConstants,
        View.OnClickListener {

    private EditText et_name;
    private EditText et_pic;// 验证码
    private ImageView iv_delete_name;
    private Button btn_login;

    /**
     * Seconds left on the resend countdown, updated on each tick; the countdown is saved on hiding
     * only when at least 3 seconds remain.
     */
    private long leftTime = 0;

    private IResponseCB<DSModel<String>> cbGetMessageCode; // 获取短信验证码
    private GetMessageCodeProtocol proGetMessageCode;

    /**
     * The running countdown, if any; it is replaced on every successful send and cancelled when
     * the window is hidden with time left.
     */
    private MyCount mc;
    private UtilsSP spUtils;
    private LoginProtocol pro;
    private IResponseCB<DSModel<UserModel>> callback;

    private DBManager db;
    private EditText et_img_code;
    private TextView tv_get_code;
    private ImageView iv_pic;
    private MainActivity mActivity;

    private CheckBox cb_privacy;

    /**
     * Each constructor casts the context to MainActivity, inflates view_login_quick into this
     * layout, binds the views and then builds the callbacks, which also requests the first captcha
     * image.
     */
    public LoginQuickView(Context context) {
        super(context);
        mActivity = (MainActivity) context;
        initView(LayoutInflater.from(mActivity).inflate(R.layout.view_login_quick, this));
        initData();
    }

    public LoginQuickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mActivity = (MainActivity) context;
        initView(LayoutInflater.from(mActivity).inflate(R.layout.view_login_quick, this));
        initData();
    }

    public LoginQuickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mActivity = (MainActivity) context;
        initView(LayoutInflater.from(mActivity).inflate(R.layout.view_login_quick, this));
        initData();
    }

    @Override
    public void onClick(View v) {
        if (AntiShake.check(v)) { // 判断是否多次点击
            return;
        }
        if (v == btn_login) {
            if (checkData()) {
                getLogin();
            }
        } else if (v == tv_get_code) {
            // The SMS request needs both the phone number and the image captcha, and it stops at
            // the first empty one with a toast.
            if (KUtils.isNull(et_name.getText().toString())) {
                ToastCustom.showToast("请输入手机号");
                return;
            }
            if (KUtils.isNull(et_img_code.getText().toString())) {
                ToastCustom.showToast("请输入图片验证码");
                return;
            }
            getCode();
        } else if (iv_delete_name == v) {
            et_name.setText("");
        }  // 刷新图片
        else if (v == iv_pic) {
            getImgCode();
        }
    }

    /**
     * On showing, a saved countdown of at least 3 seconds is resumed with the time it still has
     * left, and no timer starts if that time has already run out.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) { // 优化计时器
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            leftTime = spUtils.getLong("quick_left_timing", 0L);
            long time = spUtils.getLong("quick_time", 0L);
            if (leftTime >= 3) {
                long currentTime = System.currentTimeMillis();
                // With 40 seconds saved 15 seconds ago: 15000 < 40000, so a new timer starts at
                // 40000 − 15000 = 25000 ms.
                if ((time) == 0 || (currentTime - time) < (leftTime * 1000)) {
                    mc = new MyCount((leftTime * 1000 - (currentTime - time)), 1000);
                    mc.start();
                }
            }
        } else if (leftTime < 3) {
            // On hiding, fewer than 3 seconds left clears both keys; otherwise the seconds left
            // and the current time are saved and the running timer is cancelled.
            spUtils.setLong("quick_left_timing", 0L);
            spUtils.setLong("quick_time", 0L);
        } else {
            spUtils.setLong("quick_left_timing", leftTime);
            spUtils.setLong("quick_time", System.currentTimeMillis());
            if (mc != null) {
                mc.cancel();
            }
        }

    }

    protected void initView(View v) {
        // The preferences helper and database manager are singletons fetched here; initData's
        // callbacks and onWindowVisibilityChanged rely on them.
        spUtils = UtilsSP.getInstance();
        db = DBManager.getInstance();
        btn_login = (Button) v.findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);

        et_name = (EditText) v.findViewById(R.id.et_name);

        TextView tv_wx = (TextView) v.findViewById(R.id.tv_wx);
        tv_wx.setOnClickListener(this);
        tv_get_code = (TextView) v.findViewById(R.id.tv_get_code);
        tv_get_code.setOnClickListener(this);

        // 换成以前登录成功的用户名
        String name = spUtils.getStringData("login_name");
        if (!KUtils.isNull(name)) {
            et_name.setText(name);
        }
        et_pic = (EditText) v.findViewById(R.id.et_pic);
        iv_delete_name = (ImageView) v.findViewById(R.id.iv_delete_name);
        iv_delete_name.setOnClickListener(this);
        et_img_code = (EditText) v.findViewById(R.id.et_img_code);
        iv_pic = (ImageView) v.findViewById(R.id.iv_pic);
        iv_pic.setOnClickListener(this);
        TextView tvPrivacy = (TextView) v.findViewById(R.id.tv_privacy);
        // The privacy text carries clickable spans, and LinkMovementMethod is what makes those
        // spans respond to taps.
        tvPrivacy.setText(KUtils.getPrivacyPolicyClickableSpan(mActivity));
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());

        // Shows or hides the clear button to follow the phone field's content.
        et_name.addTextChangedListener(new ImageShowTextWatcher(iv_delete_name));
        cb_privacy = (CheckBox) v.findViewById(R.id.cb_privacy);

    }

    /**
     * Builds the login and SMS callbacks, then loads the first captcha; initView must already have
     * run, because the callbacks and getImgCode use its views.
     */
    protected void initData() {
        pro = new LoginProtocol();
        callback = new IResponseCB<DSModel<UserModel>>() {

            @Override
            public void onSuccess(DSModel<UserModel> obj) {
                mActivity.hideLoading();
                // The phone number is saved in lower case for initView to prefill; all three input
                // fields are then cleared before the activity leaves this page and broadcasts the
                // login.
                spUtils.setStringData("login_name", et_name.getText().toString().toLowerCase());
                et_name.setText("");
                et_img_code.setText("");
                et_pic.setText("");
                mActivity.backFragment();
                mActivity.sendLoginSuccessReceiverNoAuto();
            }

            @Override
            public void onFailure(ErrorModel errorModel) {
                et_img_code.setText("");
                et_pic.setText("");
                mActivity.hideLoading();
                String errorMsg = errorModel.getErrorMessage();
                // temp is parsed as JSON for IsVerifyCode and Message; if parsing or either key
                // lookup fails, both stay empty and only the error message decides the toast.
                String temp = errorModel.getTemp();
                String isVerifyCode = "";
                String message = "";// 验证码错误提示
                try {
                    JSONObject jsonObject = new JSONObject(temp);
                    isVerifyCode = jsonObject.getString("IsVerifyCode");
                    message = jsonObject.getString("Message");
                } catch (Exception e) {
                    KLog.eLog(e);
                }
                // No error message gives the default failure toast; IsVerifyCode "1" shows the
                // server's Message (or a fallback) and fetches a new captcha; any other case shows
                // the error message.
                if (KUtils.isNull(errorMsg)) {
                    ToastCustom.showToast("登录失败，请检查用户名和密码！");
                } else {
                    if ("1".equals(isVerifyCode)) {
                        ToastCustom.showToast(KUtils.isNull(message) ? "手机号或者验证码错误！" : message);
                        getImgCode();
                    } else {
                        ToastCustom.showToast(KUtils.emptyStringIfNull(errorMsg));
                    }
                }
            }

            @Override
            public void onStart() {
                mActivity.showLoading();
            }

        };

        // 获取短信验证码
        proGetMessageCode = new GetMessageCodeProtocol();
        cbGetMessageCode = new IResponseCB<DSModel<String>>() {

            @Override
            public void onSuccess(DSModel<String> obj) {
                mActivity.hideLoading();
                ToastCustom.showToast("发送成功");
                // Records the send in the database, then cancels any earlier timer, so only one
                // countdown updates tv_get_code.
                db.addCode();
                if (mc != null) {
                    mc.cancel();
                }
                mc = new MyCount(60000, 1000);
                mc.start();
            }

            @Override
            public void onFailure(ErrorModel errorModel) {
                mActivity.hideLoading();
                // Error code "104" gets its own fixed text; other failures show the server's error
                // message.
                ToastCustom.showToast("104".equals(errorModel.getErrorCode()) ? "当前账号已注册!" : KUtils.emptyStringIfNull(errorModel.getErrorMessage()));
            }

            @Override
            public void onStart() {
                mActivity.showLoading();
            }

        };
        getImgCode();
    }

    // 接口调用

    private void getLogin() {
        // Sends the phone number as typed (untrimmed), the SMS code, source type A and an MD5 of
        // the device ID as SourceKey.
        Map<String, String> map = new HashMap<>();
        map.put("Mobile", et_name.getText().toString());
        map.put("MobileVerifyCode", et_pic.getText().toString());
        map.put("SourceType", "A");
        map.put("SourceKey", KUtils.emptyStringIfNull(UtilsMD5.generateMD5(KUtils.getDID())));
        pro.getData(MyApplication.myConfig.urlAPIFormat("api/member/MemberMobileLogin"), map, callback);
    }

    /**
     * Sends the captcha answer together with the phone number; the response lands in
     * cbGetMessageCode.
     */
    private void getCode() {
        Map<String, String> map = new HashMap<>();
        map.put("ImgVerifyCode", et_img_code.getText().toString());
        map.put("Mobile", et_name.getText().toString());
        proGetMessageCode.getData(MyApplication.myConfig.urlAPIFormat("api/member/SendMobileValidateCode"), map, cbGetMessageCode);

    }

    /**
     * Without a stored SessionIDCurrency, the image is loaded only after the activity's session
     * request reports back; otherwise it is loaded right away.
     */
    private void getImgCode() {
        if (KUtils.isNull(spUtils.getStringData("SessionIDCurrency"))) {
            //如果为空，调用接口获取
            mActivity.setSessionGet(result -> GetImageCodePro.getImg(iv_pic));
        } else {
            GetImageCodePro.getImg(iv_pic);
        }
    }


    /**
     * Checks, in order, the trimmed phone number, the captcha, the SMS code and the privacy
     * checkbox, and marks the first failing field with an error icon, or shows a toast for the
     * checkbox.
     */
    private boolean checkData() {
        if (KUtils.isNull(et_name.getText().toString().trim())) {
            et_name.setError("手机号", MyApplication.getSelf().getDraError());
            return false;
        }
        if (KUtils.isNull(et_img_code.getText().toString())) {
            et_img_code.setError("请输入图片验证码", MyApplication.getSelf().getDraError());
            return false;
        }
        if (KUtils.isNull(et_pic.getText().toString())) {
            et_pic.setError("请输入验证码", MyApplication.getSelf().getDraError());
            return false;
        }
        if (!cb_privacy.isChecked()) {
            ToastCustom.showToast("请先阅读并同意相关协议");
            return false;
        }
        return true;
    }

    /**
     * Countdown that ticks once per second; while it runs, tv_get_code is disabled and shows the
     * seconds left, and leftTime mirrors them for onWindowVisibilityChanged.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // On finish, the button is enabled again and gets back its idle background and label.
            tv_get_code.setEnabled(true);
            tv_get_code.setBackgroundResource(R.drawable.bg_frame_red_center_white_3);
            tv_get_code.setText("获取手机验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_get_code.setEnabled(false);
            tv_get_code.setText(String.format(mActivity.getString(R.string.register_countdown), (millisUntilFinished / 1000)));
            leftTime = millisUntilFinished / 1000;
        }
    }


}
