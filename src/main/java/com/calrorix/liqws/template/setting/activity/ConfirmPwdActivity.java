/*
 * Lets the user set a new password after checking both entries, their match and the terms box. It
 * then sends the encrypted password through UserApi with the tag "newPwdBean". The result arrives
 * as a BaseResponse over the event bus, so the activity registers in onCreate and unregisters in
 * onDestroy. onEventMainThread acts only on responses whose extra equals that tag.
 */
package com.calrorix.liqws.template.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.constants.UrlConstants;
import com.dranerel.commonbusinesslib.utils.EncryptUtils;
import com.dranerel.commonbusinesslib.utils.JsonUtils;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.util.EventBusUtils;
import com.dranerel.lib.bean.BaseResponse;
import com.dranerel.lib.net.api.request.UserApi;
import com.calrorix.liqws.R;
import com.calrorix.liqws.base.activity.TWebActivity;

public class ConfirmPwdActivity extends ApActivity {

    @BindView(R.id.iv_back)
    ImageView back;

    @BindView(R.id.tv_common_name)
    TextView name;

    @BindView(R.id.et_new_pwd)
    EditText et_new_pwd;

    @BindView(R.id.et_again_pwd)
    EditText et_again_pwd;

    @BindView(R.id.bt_commit)
    Button bt_commit;

    @BindView(R.id.cb_select_terms)
    CheckBox cb_select_terms;

    @BindView(R.id.tv_service)
    TextView tv_service;

    private String newPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.module_activity_confirm_pwd);

        // Binding needs the content view set first, or the bound views are not found.
        ButterKnife.bind(this);
        EventBusUtils.register(this);

        showTitle();
    }

    private void showTitle(){
        name.setText(getString(R.string.module_forget_pwd_title));
    }

    @OnClick({R.id.iv_back,R.id.tv_service,R.id.bt_commit})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_service:
                // Opens the service agreement in a web screen, passing its address as the "url"
                // extra.
                Intent intent = new Intent(mContext, TWebActivity.class);
                intent.putExtra("url", UrlConstants.SERVICE_AGREE);
                startActivity(intent);

                break;

            case R.id.bt_commit:
                submitNewPwd();
                break;

            default:
                break;
        }
    }

    private void submitNewPwd(){
        // Both entries are trimmed, so "abc123 " and "abc123" count as the same password.
        newPwd = et_new_pwd.getText().toString().trim();
        String againPwd = et_again_pwd.getText().toString().trim();


        // Checks run in a fixed order and stop at the first failure with a toast: empty first
        // entry, invalid first entry, empty second, invalid second, mismatch, then unticked terms.
        if(TextUtils.isEmpty(newPwd)){
            ToastUtil.show(this, getString(R.string.module_input_pwd));
            return;
        }
        if(!JsonUtils.isValidPassword(newPwd)){
            ToastUtil.show(this,"请输入6-16位密码");
            return;
        }
        if(TextUtils.isEmpty(againPwd)){
            ToastUtil.show(this, getString(R.string.module_sure_new_pwd));
            return;
        }
        if(!JsonUtils.isValidPassword(againPwd)){
            ToastUtil.show(this,"请再次输入6-16位密码");
            return;
        }

        if(!newPwd.equals(againPwd)){
            ToastUtil.show(this, getString(R.string.forget_password_sure));
            return;
        }

        if(!cb_select_terms.isChecked()){
            ToastUtil.show(this,getString(R.string.module_agree_service));
            return;
        }

        // The loading indicator stays up until a BaseResponse arrives in onEventMainThread.
        showLoading();
        // The tag given here is what onEventMainThread compares with bean.extra to pick out this
        // reply.
        UserApi.getInstance().setNewPassword(EncryptUtils.encrypt(newPwd, "UTF-8"), "newPwdBean");
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(BaseResponse bean) {
        // Loading is dismissed for every BaseResponse delivered, before the tag is checked.
        dismissLoading();
        if (bean != null && "newPwdBean".equals(bean.extra)) {
            // Both outcomes show the server's desc text; only success closes the screen.
            if (bean.isSuccessCode()) {
                ToastUtil.show(this,bean.desc);
                finish();
            }else{
                ToastUtil.show(this,bean.desc);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering here stops the bus from delivering responses to a finished activity.
        EventBusUtils.unregister(this);
    }
}
