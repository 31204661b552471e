/*
 * Two helpers for the product screen. startLoginForResult opens UserLoginActivity with an enter
 * flag under UserLoginActivity.ENTER_FLAG and waits for its result. showStoreMismatch shows a
 * centred one-button dialog naming the product's store.
 */
package com.calrorix.liqws.base.router;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;

import com.dranerel.commonbusinesslib.widget.dialog.CommonDialog;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.login.activity.UserLoginActivity;

/** 模板时期商品详情用到的跳转：去登录（带回结果）与门店不符的提示 */
public final class Router {

    private Router() {
    }

    /** 打开登录页，enterFlag 告诉它从哪里进来；登录后结果回到 requestCode */
    public static void startLoginForResult(Activity activity, String enterFlag, int requestCode) {
        Intent intent = new Intent(activity, UserLoginActivity.class);
        intent.putExtra(UserLoginActivity.ENTER_FLAG, enterFlag);
        // The result arrives in the calling activity's onActivityResult with this requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /** 商品不属于当前门店：提示它所属的门店，不加购也不结算 */
    public static void showStoreMismatch(Activity activity, String storeName) {
        // A null storeName leaves an empty string in the message. Back or a tap outside also
        // closes the dialog.
        CommonDialog dialog = new CommonDialog.Builder().setContext(activity)
                .setMessage(activity.getString(R.string.product_store_mismatch, storeName == null ? "" : storeName))
                .setMessageGravity(Gravity.CENTER)
                .setConfirmText(R.string.text_confirm)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .build();
        dialog.show();
    }
}
