/*
 * Static launch helpers shared across screens: login for a result through Router, plain login, a
 * store-switch prompt, and the scan-to-buy cart and pay screens. Launches that may start from a
 * non-Activity context add FLAG_ACTIVITY_NEW_TASK first. openCart only forwards to
 * startScanCodeBuyCart.
 */
package com.calrorix.liqws.base.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calrorix.liqws.R;
import com.calrorix.liqws.base.router.Router;
import com.calrorix.liqws.scancodebuy.activity.ScanCodeBuyCartActivity;
import com.calrorix.liqws.template.addr.activity.ShopSelectStoreActivity;
import com.calrorix.liqws.template.login.activity.UserLoginActivity;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;

/**
 * 模板时期各界面共用的跳转：去登录、扫码购的购物车与支付（订单详情、扫码购、搜索结果、购物页各用其中几个）。
 */
public class CacheManager {

    /** 未登录时去登录，结果回到 requestCode */
    public static void startLogin(Activity activity, int requestCode) {
        // ENTER_FROM_RESULT goes to the login screen as its enter flag; the result comes back to
        // the caller's onActivityResult under requestCode.
        Router.startLoginForResult(activity, "ENTER_FROM_RESULT", requestCode);
    }

    /** 未登录时转去登录 */
    public static void toLogin(Activity activity) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, UserLoginActivity.class));
        }
    }

    /** 订单所属的门店：提示门店名，打开门店选择 */
    public static void switchStore(Context context, String storeName) {
        // A null storeName becomes an empty string in the message instead of the text null.
        ToastUtil.show(context, context.getString(R.string.order_switch_store, storeName == null ? "" : storeName));
        context.startActivity(new Intent(context, ShopSelectStoreActivity.class));
    }

    // 扫码购

    /** 打开门店的扫码购购物车 */
    public static void startScanCodeBuyCart(Context context, String storeCode, String storeName) {
        Intent intent = new Intent(context, ScanCodeBuyCartActivity.class);
        intent.putExtra("EXTRA_STORE_CODE", storeCode);
        intent.putExtra("EXTRA_STORE_NAME", storeName);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openCart(Context context, String storeCode, String storeName) {
        startScanCodeBuyCart(context, storeCode, storeName);
    }

    /** 打开扫码购订单的支付页（ScanCodeBuyPayActivity）：订单号与应付金额 */
    public static void startPay(Context context, String orderCode, String amount) {
        Intent intent = new Intent();
        // The pay screen is named by a string, so it is only resolved at launch; a class that
        // cannot be found throws ActivityNotFoundException there.
        intent.setClassName(context, "com.calrorix.liqws.scancodebuy.activity.ScanCodeBuyPayActivity");
        intent.putExtra("extra_orderno", orderCode);
        intent.putExtra("extra_orderAmount", amount);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
