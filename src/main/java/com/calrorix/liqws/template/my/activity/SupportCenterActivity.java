/*
 * Runs the support center screen and turns row taps into actions: closing the screen, opening the
 * store phone list, calling customer service, or copying the official account name and opening
 * WeChat. ButterKnife binds the views and the single onClick handler in onCreate, so binding must
 * happen before initView sets the title. The phone path runs from CallPhoneDialog's confirm
 * through the permission dispatcher to callPhone, or to a settings prompt if CALL_PHONE is
 * refused. The WeChat path uses wxApi, which initView creates once.
 */
package com.calrorix.liqws.template.my.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.constants.Constants;
import com.dranerel.commonbusinesslib.widget.dialog.CommonDialog;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.my.view.CallPhoneDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * Lets SupportCenterActivityPermissionsDispatcher route CALL_PHONE requests to the methods
 * annotated below.
 */
@RuntimePermissions
public class SupportCenterActivity extends ApActivity {

    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tv_common_name)
    TextView name;
    @BindView(R.id.rv_help_center)
    RecyclerView rv_help_center;
    @BindView(R.id.ll_stores_phone)
    LinearLayout ll_stores_phone;//门店电话
    @BindView(R.id.ll_call_phone)
    LinearLayout ll_call_phone;//客服电话
    @BindView(R.id.ll_wechat)
    LinearLayout ll_wechat;
    /**
     * Holds the result of the latest checkWechatInstalled call.
     */
    private boolean wxAvailable;
    private String wxAppId = Constants.WX_APP_ID;
    private String officialAccount = Constants.WECHAT_OFFICIAL_ACCOUNT;
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_support_center);
        // Must run before initView, because the bound fields are null until then.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        this.name.setText(this.getString(R.string.module_support_center));
        // Creates the WeChat API handle with signature checking turned off; checkWechatInstalled
        // uses it later.
        this.wxApi = WXAPIFactory.createWXAPI(this, this.wxAppId, false);
    }

    /**
     * One handler serves all four rows and picks the action by view id.
     */
    @OnClick({R.id.iv_back, R.id.ll_call_phone,R.id.ll_stores_phone,R.id.ll_wechat})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:// 返回按钮
                this.finish();
                break;
            case R.id.ll_stores_phone://门店电话
                Intent intent = new Intent(this, StoresPhoneActivity.class);
                this.startActivity(intent);
                break;
             case R.id.ll_call_phone://客服电话
                 CallPhoneDialog callPhoneDialog = CallPhoneDialog.newInstance();
                 // The listener is set after show, which still works because onConfirm only fires
                 // on a later user tap.
                 callPhoneDialog.show(this.getSupportFragmentManager(), "");
                 callPhoneDialog.setListener(new CallPhoneDialog.CallPhoneDialogListener() {
                     @Override
                     public void onConfirm() {
                         // Goes through the dispatcher instead of calling callPhone directly, so
                         // the permission is requested first if needed.
                         SupportCenterActivityPermissionsDispatcher.callPhoneWithPermissionCheck(SupportCenterActivity.this);
                     }
                 });
                 break;
             case R.id.ll_wechat://公众号点击复制
                showWechatDialog();
                 break;

        }
    }
    private void showWechatDialog() {
        // Builds a centered, cancelable dialog that asks before copying the account name.
        CommonDialog dialog = new CommonDialog.Builder().setContext(context)
                .setContent(getString(R.string.module_copy_wx))
                .setCancelText(getString(R.string.cancel))
                .setConfirmText(getString(R.string.user_contact_us_wx_go))
                .setContentGravity(Gravity.CENTER)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setConfirmTextColor(R.color.base_color_BC8)
                .build();
        dialog.setOnDialogClickListener(new CommonDialog.DialogClickListener() {
            @Override
            public void onClick(int tag, int which, Dialog dlg) {
                // Only a click reported as BUTTON_NEGATIVE copies and launches; any other button
                // just closes the dialog.
                if (which == Dialog.BUTTON_NEGATIVE) {
                    if (checkWechatInstalled(context, wxApi)) {
                        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // Puts the trimmed account name on the clipboard, so it can be pasted into
                        // WeChat.
                        cmb.setText(officialAccount.trim());


                        Intent intent = new Intent();
                        // Targets WeChat's launcher activity by explicit package and class, which
                        // starts the app's main screen.
                        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        // Needed when starting another app's launcher entry, so WeChat opens in
                        // its own task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cmp);
                        startActivityForResult(intent, 0);

                    } else {
                        ToastUtil.showWarning(context, getString(R.string.user_contact_us_wx_no_install));
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Runs only after CALL_PHONE has been granted; the dispatcher calls it, so it cannot be
     * private.
     */
    @NeedsPermission({Manifest.permission.CALL_PHONE})
    void callPhone() {
        dialCall();
    }

    /**
     * Called when the user denies the permission but can still be asked again later.
     */
    @OnPermissionDenied({Manifest.permission.CALL_PHONE})
    public void onCallPhoneDenied() {
        showSettingsDialog("拨打电话被禁用，是否打开设置页面设");
    }

    /**
     * Called when the user has refused and chosen not to be asked again.
     */
    @OnNeverAskAgain({Manifest.permission.CALL_PHONE})
    public void onCallPhoneNeverAskAgain() {
        showSettingsDialog("拨打电话被禁用，是否打开设置页面设置");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    private boolean checkWechatInstalled(Context mContext, IWXAPI api) {
        // WeChat counts as available only when it is installed and reports a supported API level
        // above 0.
        wxAvailable = api.isWXAppInstalled() && api.getWXAppSupportAPI() > 0;
        if (!wxAvailable) {
            ToastUtil.show(context, getString(R.string.user_contact_us_wx_no_install));
        }

        return wxAvailable;
    }

    /**
     * Offers to leave the app for the system settings, where the permission can be turned back on.
     */
    private void showSettingsDialog(String s) {
        new AlertDialog.Builder(this)
                .setMessage(s)
                .setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the general settings screen, not this app's own details page.
                        context.startActivity(new Intent(Settings.ACTION_SETTINGS));
                    }
                })
                .setNegativeButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    private void dialCall() {
        // ACTION_CALL starts the call without showing the dialer, so it needs CALL_PHONE.
        Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse(""));
        startActivity(phoneIntent);
    }
}
