/*
 * Binds a member card to the phone number passed in the launching Intent's "mobileNo" extra. A
 * click on the bind button checks that both the number and the typed card number are present, then
 * calls UserApi.bindMemberCard tagged "addCard". The reply arrives later on the event bus, so
 * registration must last from onCreate until onDestroy.
 */
package com.calrorix.liqws.template.my.activity;

import android.os.Bundle;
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
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.bus.EventBusUtil;
import com.dranerel.lib.bean.BaseResponse;
import com.dranerel.lib.net.api.user.UserApi;
import com.calrorix.liqws.R;

public class AddMemberCardActivity extends ApActivity {
    /**
     * Read once in initView and may be null if the extra was absent; bindCard rejects that before
     * sending anything.
     */
    private String mobileNo;
    @BindView(R.id.tv_common_name)
    TextView titile;
    @BindView(R.id.et_login_phone)
    EditText et_login_phone;
    @BindView(R.id.bt_bind_card)
    Button bt_bind_card;
    @BindView(R.id.iv_back)
    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_add_member_card);
        ButterKnife.bind(this);
        EventBusUtil.register(this);

        initView();
    }

    private void initView() {
        titile.setText(getString(R.string.module_bind_member_card));
        mobileNo = getIntent().getStringExtra("mobileNo");
    }

    private void bindCard() {
        if (TextUtils.isEmpty(mobileNo)) {
            ToastUtil.show(this, "手机号码不能为空");
            return;
        }

        // Trimmed, so input made only of spaces counts as empty.
        String member = et_login_phone.getText().toString().trim();
        if (TextUtils.isEmpty(member)) {
            ToastUtil.show(this, "请输入会员卡号");
            return;
        }
        // The "addCard" tag comes back in BaseResponse.extra, which is how onEventMainThread picks
        // out this request's reply.
        UserApi.getInstance().bindMemberCard(member, mobileNo, "addCard");
    }

    @OnClick({R.id.iv_back, R.id.bt_bind_card})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_bind_card:
                bindCard();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    /**
     * Receives every BaseResponse on the bus, and the null and extra checks drop unrelated ones.
     * On success it shows a toast and keeps the screen open. On failure it shows the server's
     * desc.
     */
    public void onEventMainThread(BaseResponse bean) {
        if (null != bean && "addCard".equals(bean.extra)) {
            if (bean.isSuccessCode()) {
                ToastUtil.show(this, "绑卡成功");
            } else {
                ToastUtil.show(this, bean.desc);
            }
        }
    }
}
