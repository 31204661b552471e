/*
 * Runs the settings screen. It opens ChangePwdActivity, a TWebActivity for
 * UrlConstants.SERVICE_AGREE, AboutMeActivity or UserLoginActivity; it clears the cache; and it
 * offers logout and a hidden host-environment spinner. onCreate binds views, registers for bus
 * events, fills the spinner, sets the title and shows the login or logout button per UserPrefs.
 * Logout takes two steps: the dialog calls performLogout, which shows loading and asks UserApi to
 * log out. The ExitLoginBean reply in onEventMainThread then either clears the user and opens the
 * login screen, or shows the server's message.
 */
package com.calrorix.liqws.template.my.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.constants.HostConfig;
import com.dranerel.commonbusinesslib.constants.HostStatus;
import com.dranerel.commonbusinesslib.constants.UrlConstants;
import com.dranerel.commonbusinesslib.utils.UserPrefs;
import com.dranerel.commonbusinesslib.widget.dialog.CommonDialog;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.util.EventBusUtil;
import com.dranerel.lib.net.api.service.UserApi;
import com.calrorix.liqws.Jpush.manager.JpushManager;
import com.calrorix.liqws.R;
import com.calrorix.liqws.base.activity.TWebActivity;
import com.calrorix.liqws.base.cache.CacheManager;
import com.calrorix.liqws.template.bean.user.ExitLoginBean;
import com.calrorix.liqws.template.bean.user.LogOutRefreshBean;
import com.calrorix.liqws.template.login.activity.UserLoginActivity;
import com.calrorix.liqws.template.user.activity.ChangePwdActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SettingCenterActivity extends ApActivity {

    @BindView(R.id.iv_back)
    ImageView back;

    @BindView(R.id.tv_setting_pwd)
    TextView pwd;

    @BindView(R.id.tv_setting_clear_cache)
    TextView clearCache;

    @BindView(R.id.tv_common_name)
    TextView name;

    @BindView(R.id.rl_setting_service)
    RelativeLayout service;

    @BindView(R.id.rl_about)
    RelativeLayout rl_about;

    @BindView(R.id.bt_setting_logout)
    Button logout;

    @BindView(R.id.rl_environment)
    RelativeLayout environment;

    @BindView(R.id.sp_select)
    Spinner selectSP;

    @BindView(R.id.bt_setting_login)
    Button login;

    /**
     * Spinner labels. Their order fixes the positions used when restoring the choice: 0 for the
     * release label and 1 for the test label.
     */
    private List envItems = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_user_setting);

        ButterKnife.bind(this);

        EventBusUtil.register(this);

        initEnvSpinner();

        initTitle();
        updateLoginButtons();
    }

    private void updateLoginButtons() {
        // Exactly one of the two buttons ends up visible, chosen from UserPrefs.isLogin(). This
        // class calls the method only from onCreate.
        if (null != activity && null != logout) {
            if (UserPrefs.isLogin()) {
                logout.setVisibility(View.VISIBLE);
                login.setVisibility(View.GONE);
            } else {
                logout.setVisibility(View.GONE);
                login.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initEnvSpinner() {
        // The environment row is hidden, but the spinner inside it is still filled and its saved
        // selection restored.
        environment.setVisibility(View.GONE);

        envItems.add(getString(R.string.set_environment));
        envItems.add(getString(R.string.set_environment_test));

        final ArrayAdapter adapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, envItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectSP.setAdapter(adapter);
        selectSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Matches by label text, not position, so the two labels must differ. Any other
                // item leaves the host status unchanged but still calls HostConfig.refresh().
                if (getString(R.string.set_environment).equals(adapter.getItem(position))) {
                    UserPrefs.setHostStatus(HostStatus.RELEASE);
                } else if (getString(R.string.set_environment_test).equals(adapter.getItem(position))) {
                    UserPrefs.setHostStatus(HostStatus.DEBUG);
                }
                HostConfig.refresh();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Restores the saved choice: RELEASE selects 0, DEBUG selects 1, and any other status,
        // including null, falls back to 0.
        HostStatus hostStatus = UserPrefs.getHostStatus();
        if (HostStatus.RELEASE == hostStatus) {
            selectSP.setSelection(0);
        } else if (HostStatus.DEBUG == hostStatus) {
            selectSP.setSelection(1);
        } else {
            selectSP.setSelection(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    private void initTitle() {
        name.setText(getString(R.string.module_setting_title));
    }

    /**
     * One handler for all seven listed ids, each with its own case in the switch.
     */
    @OnClick({R.id.iv_back, R.id.tv_setting_pwd, R.id.rl_setting_service, R.id.rl_about, R.id.tv_setting_clear_cache, R.id.bt_setting_logout, R.id.bt_setting_login})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_setting_pwd:
                startActivity(new Intent(this, ChangePwdActivity.class));
                break;
            case R.id.rl_setting_service:
                intent = new Intent(activity, TWebActivity.class);
                intent.putExtra("url", UrlConstants.SERVICE_AGREE);
                activity.startActivity(intent);
                break;
            case R.id.rl_about:
                startActivity(new Intent(this, AboutMeActivity.class));
                break;
            case R.id.tv_setting_clear_cache:
                // Clears right away, with no confirmation dialog.
                CacheManager.clearCache(this);
                break;
            case R.id.bt_setting_login:
                startActivity(new Intent(this, UserLoginActivity.class));
                break;
            case R.id.bt_setting_logout:
                showLogoutDialog();
                break;
        }
    }

    private void showLogoutDialog() {
        CommonDialog loginDialog = new CommonDialog.Builder().setContext(this).setGravity(Gravity.CENTER).setMessage(R.string.user_setting_logout_name).setCancelText(R.string.text_cancel).setConfirmText(R.string.text_confirm).build();
        loginDialog.setOnDialogClickListener(new CommonDialog.DialogClickListener() {
            @Override
            public void onClick(int tag, int which, Dialog dlg) {
                // Only a click reported as BUTTON_NEGATIVE starts the logout; any other value does
                // nothing here.
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:
                        performLogout();
                        break;
                }
            }
        });
        loginDialog.show();
    }

    private void performLogout() {
        // Loading stays shown until the ExitLoginBean reply, whose handler calls hideLoading.
        showLoading();
        UserApi.getInstance().logout();
    }

    public void onEventMainThread(ExitLoginBean response) {
        if (null != response) {
            if (response.isSuccessCode()) {
                // The user is cleared before LogOutRefreshBean is posted, so any subscriber that
                // reads UserPrefs while handling it sees the logged-out state.
                UserPrefs.clearUser();
                EventBus.getDefault().post(new LogOutRefreshBean());
                startActivity(new Intent(this, UserLoginActivity.class));
                JpushManager.getInstance(this).onLogout();
                finish();
            } else {
                // On failure the screen stays open and shows the response's desc text.
                ToastUtil.showText(this, response.desc);
            }
            hideLoading();
        }
    }
}
