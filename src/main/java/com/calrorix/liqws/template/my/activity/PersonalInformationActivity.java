/*
 * Shows and edits the user's profile. onCreate requests user info tagged "info", and the reply
 * fills the form and stores the unmasked phone and the server's photo URL. Tapping the photo row
 * fetches an avatar list and opens a picker, and the chosen URL is kept separately from the
 * server's. Saving reads the form, turns the sex label back into a number, checks the email, picks
 * the photo to send and calls updateUserInfo; a successful reply closes the screen. The activity
 * is registered on the event bus only between onResume and onPause, so events posted while it is
 * paused are not delivered to it.
 */
package com.calrorix.liqws.template.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.utils.DateTimePickDialogUtil;
import com.dranerel.commonbusinesslib.utils.ImageLoader;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.util.PhoneUtil;
import com.dranerel.lib.module.user.api.UserApi;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.my.AccountPicturesBean;
import com.calrorix.liqws.template.bean.my.AccountPicturesDataBean;
import com.calrorix.liqws.template.bean.my.UpdateUserInfoBean;
import com.calrorix.liqws.template.bean.my.UserInfoBean;
import com.calrorix.liqws.template.bean.my.UserInfoDataBean;
import com.calrorix.liqws.template.bean.user.NewPhoneRefreshBean;
import com.calrorix.liqws.template.my.view.SelectSexDialog;
import com.calrorix.liqws.template.my.view.SelectUserAvatarDialog;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 类描述： 个人信息
 */
public class PersonalInformationActivity extends ApActivity {
    @BindView(R.id.iv_back)
    ImageView backBtn;
    @BindView(R.id.userEmailET)
    EditText userEmailET;
    @BindView(R.id.userNameET)
    EditText userNameET;
    @BindView(R.id.inputPhoneET)
    TextView userPhoneET;
    @BindView(R.id.userBirthday)
    EditText userBirthday;
    @BindView(R.id.userBirthdayRL)
    RelativeLayout userBirthdayRL;
    @BindView(R.id.saveBtn)
    Button saveBtn;
    @BindView(R.id.rl_phone)
    RelativeLayout rl_phone;
    @BindView(R.id.avatorIV)
    SimpleDraweeView avatorIV;
    @BindView(R.id.tv_common_name)
    TextView title;
    @BindView(R.id.hide_input)
    LinearLayout hide_input;
    @BindView(R.id.tv_set_sex)
    TextView tvSex;
    @BindView(R.id.sexRL)
    RelativeLayout sexRL;
    private boolean special = false;
    String photoUrl;
    /**
     * Set only in saveUserInfo from the label text, and left unchanged (0 at first) when the label
     * matches none of the three values.
     */
    private int sex;
    private final String dateFormat = "yyyy-MM-dd";
    /**
     * Replaced by each successful avatar reply.
     */
    private ArrayList<AccountPicturesDataBean> avatarList = new ArrayList<>();
    /**
     * The unmasked number from user info; the screen shows it masked, and it is passed to
     * ChangePhoneActivity unmasked.
     */
    private String phone;
    private String originalPhotoUrl;        // 记录服务器返回的头像链接
    private String newPhotoUrl;             // 记录用户本地选择的头像链接

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_personal_information);
        ButterKnife.bind(this);
        special = getIntent().getBooleanExtra("special", false);
        initView();
        UserApi.getInstance().getUserInfo("info"); // 个人资料
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Register here and unregister in onPause, so there is at most one registration at a time.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        title.setText(getString(R.string.user_info_title));
        // Touching the hide_input container hides the soft keyboard, and the boolean that
        // hideSoftInputFromWindow returns is used as whether the touch was consumed.
        hide_input.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                return imm.hideSoftInputFromWindow(hide_input.getWindowToken(), 0);
            }
        });
        userBirthday.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String dateString = userBirthday.getText().toString();
                if (!TextUtils.isEmpty(dateString)) {
                    Calendar calendar = Calendar.getInstance();// 用来装日期的
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    // Text that does not match yyyy-MM-dd makes parse throw ParseException, which
                    // is caught and printed.
                    try {
                        calendar.setTime(sdf.parse(dateString));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.rl_photo, R.id.saveBtn, R.id.sexRL, R.id.userBirthdayRL, R.id.userBirthday,
            R.id.rl_phone})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_photo:
                UserApi.getInstance().getAccountPictures();
                break;
            case R.id.sexRL:
                // The dialog only changes the label through setSexText; the number sent to the
                // server is derived from that label in saveUserInfo.
                final SelectSexDialog instance = SelectSexDialog.newInstance();
                instance.show(getSupportFragmentManager(), "");
                instance.setOnSexSelectListener(new SelectSexDialog.OnSexSelectListener() {
                    @Override
                    public void onSexSelected(int sex) {
                        setSexText(sex);
                    }
                });
                break;
            case R.id.userBirthdayRL:
            case R.id.userBirthday:
                // Hides the keyboard before the picker opens, because tapping the userBirthday
                // EditText would otherwise raise it.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(userBirthday.getWindowToken(), 0);
                // The picker starts from the current birthday text and is given userBirthday as
                // its target view.
                DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(this, userBirthday.getText().toString());
                dateTimePicKDialog.showDialog(userBirthday);
                break;
            case R.id.rl_phone:
                Intent intent = new Intent(context, ChangePhoneActivity.class);
                // Sends the unmasked phone, which is null if the user info reply has not arrived.
                intent.putExtra("phone", phone);
                startActivity(intent);
                break;
            case R.id.saveBtn:
                saveUserInfo();
                break;
            default:
                break;
        }
    }

    private void saveUserInfo() {
        String email = userEmailET.getEditableText().toString();
        String nickname = userNameET.getEditableText().toString();
        userPhoneET.getEditableText().toString();
        String birthday = userBirthday.getEditableText().toString();
        String sexText = tvSex.getText().toString();
        // The inverse of setSexText: 男 gives 1, 女 gives 0 and 保密 gives 2. For example, the label 女
        // sends sex 0.
        if (!TextUtils.isEmpty(sexText) && "男".equals(sexText)) {
            sex = 1;
        } else if (!TextUtils.isEmpty(sexText) && "女".equals(sexText)) {
            sex = 0;
        }else if(!TextUtils.isEmpty(sexText) && "保密".equals(sexText)){
            sex = 2;
        }
        // An empty email is allowed and sent as "". A non-empty email that fails PhoneUtil.isEmail
        // shows a warning and sends no request.
        if (!TextUtils.isEmpty(email)) {
            if (!PhoneUtil.isEmail(email)) {
                ToastUtil.showWarning(this, getString(R.string.address_judge_email));
                return;
            }
        } else {
            email = "";
        }
        // A picked avatar wins. Otherwise the server's originalPhotoUrl is sent back, so the photo
        // stays as it was.
        if (!TextUtils.isEmpty(newPhotoUrl)) {
            photoUrl = newPhotoUrl;
        } else {
            photoUrl = originalPhotoUrl;
        }
        // The birthday is sent as the displayed text, and the reply arrives in
        // onEvent(UpdateUserInfoBean).
        UserApi.getInstance().updateUserInfo(nickname, photoUrl, sex, email, birthday);
    }

    /**
     * 我的头像列表获取
     */
    public void onEvent(AccountPicturesBean bean) {
        if (bean.isSuccessCode()) {
            avatarList = bean.getData();
            // The picker opens only for a non-empty list; an empty or null list does nothing.
            if (avatarList != null && avatarList.size() > 0) {
                final SelectUserAvatarDialog dialog = SelectUserAvatarDialog.newInstance(avatarList);
                dialog.show(getSupportFragmentManager(), "selectDialog");
                dialog.setOnAvatarSelectListener(new SelectUserAvatarDialog.OnAvatarSelectListener() {
                    @Override
                    public void onAvatarSelected(String avatorForServer) {
                        // An empty selection is ignored, so newPhotoUrl keeps any earlier choice.
                        if (!TextUtils.isEmpty(avatorForServer)) {
                            newPhotoUrl = avatorForServer;
                            ImageLoader.display(avatorIV, newPhotoUrl);
                        }
                    }
                });
            }
        } else {
            ToastUtil.showMessage(this, bean.desc);
        }
    }

    /**
     * 获取新手机号码成功
     */
    public void onEvent(NewPhoneRefreshBean bean) {
        if (bean != null) {
            // Only the displayed text changes; the phone field keeps the number loaded from user
            // info.
            userPhoneET.setText(PhoneUtil.maskPhone(bean.phone));
        }
    }

    /**
     * 获取用户的基本信息
     */
    public void onEvent(UserInfoBean bean) {
        // isEquals("info") keeps only replies to the request made in onCreate.
        if (bean != null && bean.isEquals("info")) {
            if (bean.isSuccessCode()) {
                UserInfoDataBean data = bean.getData();
                phone = data.getPhone();
                userEmailET.setText(data.getEmail());
                userNameET.setText(data.getUserName());
                // An empty phone leaves whatever text the label already had.
                if (!TextUtils.isEmpty(phone)) {
                    userPhoneET.setText(PhoneUtil.maskPhone(phone));
                }
                userBirthday.setText(data.getBirthday());
                originalPhotoUrl = data.getUserPhoto();
                int sexValue = data.getSex();
                // Uses setSexText, so a sex value other than 0, 1 or 2 leaves the label as it was.
                setSexText(sexValue);
                ImageLoader.display(avatorIV, originalPhotoUrl);
            } else {
                ToastUtil.show(this, bean.desc);
            }
        }
    }

    /**
     * Only 0, 1 and 2 change the label; any other value leaves the current text.
     */
    private void setSexText(int sexValue) {
        if (sexValue == 0) {
            tvSex.setText("女");
        } else if (sexValue == 1) {
            tvSex.setText("男");
        } else if (sexValue == 2) {
            tvSex.setText("保密");
        }
    }

    /**
     * 修改用户信息成功后返回
     */
    public void onEvent(UpdateUserInfoBean updataUserInfoBean) {
        // There are three outcomes: success shows a toast and closes the screen, an error code
        // shows the network error, and any other reply warns with desc only when desc is not
        // empty.
        if (updataUserInfoBean.isSuccessCode()) {
            ToastUtil.showMessage(context, getString(R.string.user_update_info_success));
            finish();
        } else if (updataUserInfoBean.isErrorCode()) {
            ToastUtil.showFailure(context, getString(R.string.network_error));
        } else {
            if (!TextUtils.isEmpty(updataUserInfoBean.desc)) {
                ToastUtil.showWarning(context, updataUserInfoBean.desc);
            }
        }
    }
}
