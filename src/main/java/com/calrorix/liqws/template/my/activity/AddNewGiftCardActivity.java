/*
 * Adds a gift card from a card number and password typed by the user. Pressing commit reads and
 * trims both fields. If one is empty, it shows a tip and focuses the first empty field. Otherwise
 * it shows a loading indicator and sends the number together with the password encrypted by
 * EncryptUtils. The reply arrives on the event bus as an AddGiftCardBean. The handler hides the
 * indicator, then closes the screen on success or shows the server's message.
 */
package com.calrorix.liqws.template.my.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.utils.EncryptUtils;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.bus.EventBusUtil;
import com.dranerel.lib.net.api.user.UserApi;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.gift.AddGiftCardBean;
import com.calrorix.liqws.template.utils.InputValidator;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class AddNewGiftCardActivity extends ApActivity {
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tv_common_name)
    TextView title;
    @BindView(R.id.tv_gift_card_commit)
    Button commit;
    @BindView(R.id.et_add_card_password)
    EditText pwd;
    @BindView(R.id.et_add_card_number)
    EditText number;

    /**
     * Overwritten on every submit with the trimmed field contents.
     */
    private String cardNumber;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_add_new_gift_card);
        ButterKnife.bind(this);
        EventBusUtil.register(this);
        initTitle();
    }

    /**
     * Registers the commit button and both inputs with InputValidator. This runs on each submit,
     * before the empty checks.
     */
    private void initValidation() {
        InputValidator.create()
                .add(commit)
                .add(number)
                .add(pwd).build();
    }

    private void initTitle() {
        title.setText(getString(R.string.module_gift_card_add));
    }


    @OnClick({R.id.iv_back, R.id.tv_gift_card_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_gift_card_commit:
                submit();
                break;
        }
    }

    private void submit() {
        cardNumber = number.getText().toString().trim();
        password = pwd.getText().toString().trim();
        initValidation();
        // The card number is checked before the password, so only the first missing field gets the
        // tip and the focus.
        if (TextUtils.isEmpty(cardNumber)) {
            ToastUtil.showTip(this, getString(R.string.module_gift_card_empty));
            number.requestFocus();
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.showTip(this, getString(R.string.module_gift_card_pwd_empty));
            pwd.requestFocus();
        } else {
            showLoading();
            // Only the password goes out encrypted, with "UTF-8" as the second argument; the card
            // number is sent as typed.
            UserApi.getInstance().addGiftCard(cardNumber, EncryptUtils.encrypt(password, "UTF-8"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    /**
     * There is no extra-tag filter here, so any AddGiftCardBean posted while registered hides the
     * indicator and, on a success code, finishes the activity.
     */
    public void onEventMainThread(AddGiftCardBean bean) {
        hideLoading();
        if (bean.isSuccessCode()) {
            ToastUtil.showText(this, "绑卡成功");
            finish();
        } else {
            ToastUtil.showText(this, bean.desc);
        }
    }
}
