/*
 * Login form view that inflates its own layout, sends every tap to one click handler and posts the
 * entered credentials to the member login endpoint. Each constructor runs initView and then
 * initData: initView finds the widgets, fills in the saved name and attaches text watchers, while
 * initData builds the protocol and its shared callback and loads the first image code. A login tap
 * passes checkData, then getLogin sends the form through that callback. Success stores the session
 * time and the lower-cased name, clears the form and returns to the previous fragment, while
 * failure may show the verification-code row.
 */
package com.calrorix.liqws.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.application.MyApplication;
import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.fragment.RegisterFragment;
import com.calrorix.liqws.model.UserModel;
import com.calrorix.liqws.net.pro.GetImageCodePro;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.net.model.ErrorModel;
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

/**
 * 类描述：登录
 */
public class LoginView extends LinearLayout implements LQConstants, View.OnClickListener {

    /**
     * Every constructor casts the context to MainActivity, so inflating this view from any other
     * context throws ClassCastException.
     */
    private MainActivity mActivity;
    private Button       btn_login;
    private EditText     et_name, et_password, et_pic;
    private ImageView    iv_pic, iv_open_pwd, iv_delete_name;
    private Drawable     draOpen, draClose;
    /**
     * Created once in initView and reused for every tap on tv_remember.
     */
    private RegisterFragment registerFragment;
    private RelativeLayout   rl_code;
    private TextView         tv_remember;
    private CheckBox         cb_privacy;
    private LoginProtocol    pro;
    /**
     * One callback instance serves every login request: onStart shows the loading indicator and
     * both outcomes hide it.
     */
    private IResponseCB<DSModel<UserModel>> callback;

    private UtilsSP spUtils;

    /**
     * initView must run before initData, because the callback and getImgCode use spUtils, iv_pic
     * and the other fields that initView sets.
     */
    public LoginView(Context context) {
        super(context);
        mActivity = (MainActivity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_login, this);
        initView(view);
        initData();
    }

    public LoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mActivity = (MainActivity) context;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_login, this);
        initView(view);
        initData();
    }

    public LoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mActivity = (MainActivity) context;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_login, this);
        initView(view);
        initData();
    }

    @Override
    public void onClick(View v) {
        // When AntiShake.check returns true, the tap is dropped before any branch runs.
        if (AntiShake.check(v)) {
            return;
        }
        if (v == btn_login) {
            if (checkData()) {
                getLogin();
            }
        } else if (v == iv_pic) {
            getImgCode();
        } else if (iv_delete_name == v) {
            et_name.setText("");
        } else if (iv_open_pwd == v) {
            // A null or empty tag means the password is masked, so this branch reveals it and sets
            // the tag to "1". The next tap sees "1", takes the else branch, masks the field again
            // and resets the tag to "".
            if (iv_open_pwd.getTag() == null || KUtils.isNull(iv_open_pwd.getTag().toString())) {
                et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                iv_open_pwd.setTag("1");
                iv_open_pwd.setImageDrawable(draOpen);
            } else {
                et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                iv_open_pwd.setTag("");
                iv_open_pwd.setImageDrawable(draClose);
            }
        } else if (v == tv_remember) {
            // The arguments are rebuilt on each tap before the reused fragment is shown.
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            registerFragment.setArguments(bundle);
            mActivity.changeFragment(registerFragment);
        }
    }

    protected void initView(View view) {
        spUtils = UtilsSP.getInstance();
        registerFragment = new RegisterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        registerFragment.setArguments(bundle);
        draClose = KUtils.getResDrawable(R.drawable.ic_login_eye_close);
        draOpen = KUtils.getResDrawable(R.drawable.ic_login_eye);

        btn_login = view.findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);
        et_name = view.findViewById(R.id.et_name);
        // 微信登录
        view.findViewById(R.id.tv_wx).setOnClickListener(this);

        et_password = view.findViewById(R.id.et_password);
        // Restores the name that onSuccess saved in lower case on the last successful login.
        String name = spUtils.getStringData("login_name");
        if (!KUtils.isNull(name)) {
            et_name.setText(name);
        }
        tv_remember = view.findViewById(R.id.tv_remember);
        tv_remember.setOnClickListener(this);


        et_pic = view.findViewById(R.id.et_pic);
        iv_pic = view.findViewById(R.id.iv_pic);
        iv_pic.setOnClickListener(this);
        iv_open_pwd = view.findViewById(R.id.iv_open_pwd);
        iv_open_pwd.setOnClickListener(this);
        iv_delete_name = view.findViewById(R.id.iv_delete_name);
        iv_delete_name.setOnClickListener(this);

        rl_code = view.findViewById(R.id.rl_code);

        cb_privacy = view.findViewById(R.id.cb_privacy);
        TextView tv_privacy = view.findViewById(R.id.tv_privacy);
        tv_privacy.setText(KUtils.getPrivacyPolicyClickableSpan(mActivity));
        tv_privacy.setMovementMethod(LinkMovementMethod.getInstance());

        ImageShowTextWatcher nameTextWatcher = new ImageShowTextWatcher(iv_delete_name);
        ImageShowTextWatcher pwdTextWatcher = new ImageShowTextWatcher(iv_open_pwd);
        et_password.addTextChangedListener(pwdTextWatcher);
        et_name.addTextChangedListener(nameTextWatcher);
    }

    protected void initData() {
        pro = new LoginProtocol();
        callback = new IResponseCB<DSModel<UserModel>>() {
            @Override
            public void onSuccess(DSModel<UserModel> model) {
                mActivity.hideLoading();
                // Status 1 is the only success path. Any other status keeps the inputs and shows
                // the server message, or an empty string when it is null.
                if (model.status == 1) {
                    spUtils.setLong("SessionIDTime", System.currentTimeMillis());
                    // The name is read here, before clearData(true) empties the field; swapping
                    // these two steps would save an empty string.
                    spUtils.setStringData("login_name", et_name.getText().toString().toLowerCase());
                    clearData(true);

                    mActivity.backFragment();
                    mActivity.sendLoginSuccessReceiverNoAuto();
                } else {
                    ToastCustom.showToast(KUtils.emptyStringIfNull(model.message));
                }
            }

            @Override
            public void onFailure(ErrorModel model) {
                // The password and code are cleared but the name is kept, so the user can retry.
                clearData(false);
                mActivity.hideLoading();
                String message = model.getErrorMessage();
                String temp = model.getTemp();
                String isVerifyCode = "";
                // temp is parsed as a JSON body. If it is not JSON, the exception is only logged,
                // the toast shows getErrorMessage as is, and the code row is left unchanged.
                try {
                    JSONObject jsonObject = new JSONObject(temp);
                    isVerifyCode = jsonObject.optString("IsVerifyCode");
                    if (KUtils.isNull(message)) {
                        message = jsonObject.optString("Message");
                    }
                } catch (Exception e) {
                    KLog.eLog(e);
                }
                ToastCustom.showToast(message);
                // For example, a body with IsVerifyCode "1" shows rl_code and fetches a fresh
                // image. Nothing in this class hides the row again.
                if ("1".equals(isVerifyCode)) {
                    rl_code.setVisibility(View.VISIBLE);
                    getImgCode();
                }
            }

            @Override
            public void onStart() {
                mActivity.showLoading();
            }
        };

        // The first image code is requested while the view is being built.
        getImgCode();
    }

    /**
     * 登录
     */
    private void getLogin() {
        Map<String, String> map = new HashMap<>();
        // The password is sent only as its MD5 hash. The name is sent as typed, without trimming
        // or lower-casing, even though checkData trims it when testing for empty.
        map.put("MemberPwd", UtilsMD5.generateMD5(et_password.getText().toString()));
        map.put("MemberName", et_name.getText().toString());
        map.put("VerifyCode", et_pic.getText().toString());
        // SourceKey is the MD5 of the device ID, or an empty string when that hash is null.
        map.put("SourceKey", KUtils.emptyStringIfNull(UtilsMD5.generateMD5(KUtils.getDID())));

        // VerifyCode is always included, even as an empty string while the code row is hidden.
        map.put("SourceType", "A");
        pro.getData(MyApplication.myConfig.urlAPIFormat("api/Member/MemberLogin"), map, callback);
    }


    /**
     * 获取图片验证码
     */
    private void getImgCode() {
        // With no stored SessionIDCurrency, the image request waits until the activity has fetched
        // a session. The lambda ignores isSuccess, so the image is requested whatever that result
        // is.
        if (KUtils.isNull(spUtils.getStringData("SessionIDCurrency"))) {
            mActivity.setSessionGet(isSuccess -> GetImageCodePro.getImg(iv_pic));
        } else {
            GetImageCodePro.getImg(iv_pic);
        }
    }

    /**
     * Checks run in order: name, password, then the privacy checkbox, and the first failure
     * returns false. A name of only spaces fails because it is trimmed, but a password of spaces
     * passes because it is not.
     */
    private boolean checkData() {
        if (KUtils.isNull(et_name.getText().toString().trim())) {
            et_name.setError("请输入用户名", MyApplication.getSelf().getDraError());
            return false;
        } else if (KUtils.isNull(et_password.getText().toString())) {
            et_password.setError("请输入密码", MyApplication.getSelf().getDraError());
            return false;
        }
        if (!cb_privacy.isChecked()) {
            ToastCustom.showToast("请先阅读并同意相关协议");
            return false;
        }
        return true;
    }

    /**
     * clearName false keeps the typed name; onFailure uses it so the user can retry without
     * retyping.
     */
    public void clearData(boolean clearName) {
        if (clearName) {
            this.et_name.setText("");
        }
        this.et_password.setText("");
        this.et_pic.setText("");
    }

}
