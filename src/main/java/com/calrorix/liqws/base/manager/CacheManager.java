package com.calrorix.liqws.base.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calrorix.liqws.scancodebuy.activity.ScanCodeBuyCartActivity;

/**
 * 模板时期各界面共用的跳转与缓存：扫码购的购物车、支付等。
 */
public class CacheManager {

    // 扫码购

    /** 打开门店的扫码购购物车 */
    public static void startScanCodeBuyCart(Context context, String storeCode, String storeName) {
        Intent intent = new Intent(context, ScanCodeBuyCartActivity.class);
        intent.putExtra("EXTRA_STORE_CODE", storeCode);
        intent.putExtra("EXTRA_STORE_NAME", storeName);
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
        intent.setClassName(context, "com.calrorix.liqws.scancodebuy.activity.ScanCodeBuyPayActivity");
        intent.putExtra("extra_orderno", orderCode);
        intent.putExtra("extra_orderAmount", amount);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
