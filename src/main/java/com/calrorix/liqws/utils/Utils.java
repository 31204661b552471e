/*
 * Static helpers kept for older screens. Most methods pass straight through to KUtils,
 * PermissionHelper, ShareUtils or MainActivity's router. The rest do small string, number,
 * coordinate and JSON work in place. Public static fields hold shared state that old pages write
 * and read.
 */
package com.calrorix.liqws.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.application.MyApplication;
import com.calrorix.liqws.model.DSModel;

import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 旧版本的工具类。能由当前版本完成的都交给当前的类（KUtils、PermissionHelper、ShareUtils、
 * MainActivity 的路由）；屏幕尺寸取自 MyApplication。
 */
public class Utils {

    /**
     * These are copies taken once when Utils first loads; later changes to
     * MyApplication.deviceWidth or deviceHeight do not reach them.
     */
    public static int deviceWidth = MyApplication.deviceWidth;
    public static int deviceHeight = MyApplication.deviceHeight;
    /** 旧购物车页记下的购物车数量，旧页面读取 */
    public static String carQty = "";
    /** 旧首页定位记下的坐标，未定位时为 0 */
    public static double latitude;
    public static double longitude;
    /** 登录返回的会员组 */
    public static List<String> listMemberGroupID = new ArrayList<>();
    /** 旧商品详情页图文的滚动位置 */
    public static int webViewScroll;

    public static String getDID(Activity activity) {
        return KUtils.getDID();
    }

    public static boolean isNumeric(String text) {
        return KUtils.isNumeric(text);
    }

    public static boolean isNumber(String text) {
        return KUtils.INSTANCE.isNumber(text);
    }

    /** 价格文字里的“￥”和小数部分缩小 */
    public static SpannableString changTVsize(String text) {
        return KUtils.formatDecimalAndCurrencySpan(text);
    }

    /** 价格：整数不带小数，否则至多两位 */
    public static String formatDouble(double value) {
        // BigDecimal.valueOf keeps the double's short decimal form and toPlainString avoids
        // exponents, so 1.0E7 arrives as "10000000".
        return KUtils.formatIntegerIfZeroDecimal(BigDecimal.valueOf(value).toPlainString());
    }

    public static String formatDouble(float value) {
        return KUtils.formatIntegerIfZeroDecimal(Float.toString(value));
    }

    /** 按 scale 位小数四舍五入；不是数字时原样返回 */
    public static String formatMoney(String value, int scale) {
        try {
            // Rounding is HALF_UP: "2.345" with scale 2 gives "2.35" and " 3 " gives "3.00". A
            // null value fails on trim and lands in the catch.
            return new BigDecimal(value.trim()).setScale(scale, RoundingMode.HALF_UP).toPlainString();
        } catch (Exception e) {
            return KUtils.emptyStringIfNull(value);
        }
    }

    public static String formatMoney(String value) {
        return formatMoney(value, 2);
    }

    public static String formatMoney(float value) {
        // Going through Float.toString keeps the float's short form, so 0.1f becomes "0.10"
        // without picking up float-to-double noise.
        return formatMoney(Float.toString(value), 2);
    }

    /** 去掉小数末尾的 0，例如 "2.50" 为 "2.5"，"3.0" 为 "3" */
    public static String replaceZero(String value) {
        String s = KUtils.emptyStringIfNull(value);
        // Values without a decimal point are left alone, so "100" keeps its zeros; "0.00" becomes
        // "0".
        if (!s.contains(".")) return s;
        s = s.replaceAll("0+$", "");
        return s.endsWith(".") ? s.substring(0, s.length() - 1) : s;
    }

    /** 从文字中取出数字，例如 "/Date(1589000000000)/" 为 "1589000000000" */
    public static String getNumberFromString(String text) {
        // Every non-digit is removed, including a minus sign and a decimal point, so "-1.5" gives
        // "15".
        return KUtils.emptyStringIfNull(text).replaceAll("[^0-9]", "");
    }

    public static String getPromoTitleName(String type) {
        return KUtils.getPromoTitleName(type);
    }

    public static String getPromoTitleName2(String type) {
        return KUtils.INSTANCE.getPromoTitleName2(type);
    }

    /** 购物车促销类型的名称 */
    public static String getPromoTitleName3(String type) {
        // A code that KUtils.isNull accepts, and any code not listed below, gives an empty string.
        if (KUtils.isNull(type)) return "";
        switch (type) {
            case "MJ": return KUtils.getResString(R.string.label_full_reduction);
            case "GT": return KUtils.getResString(R.string.label_coupon);
            case "MG": return KUtils.getResString(R.string.label_full_gift);
            case "CP": return KUtils.getResString(R.string.label_limited_time_price_drop);
            case "MZ": return KUtils.getResString(R.string.label_short_text_74);
            default: return "";
        }
    }

    public static String getSupplierType(MainActivity activity, String type) {
        return KUtils.getSupplierType(type);
    }

    public static Drawable getSupplierTypeDra(MainActivity activity, String type) {
        return KUtils.INSTANCE.getSupplierTypeDra(type);
    }

    public static void hideInputMethod(MainActivity activity, View view) {
        KUtils.INSTANCE.hideInputMethod(view);
    }

    public static void callPhone(MainActivity activity, String phone) {
        KUtils.INSTANCE.callPhone(phone);
    }

    /** 打开拨号界面并填好号码，由用户确认拨出 */
    public static void callPhoneDetail(Context context, String phone) {
        // Dashes are dropped, so "021-1234" dials "0211234". ACTION_DIAL only fills in the number,
        // so it needs no CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + KUtils.emptyStringIfNull(phone).replace("-", "")));
        // NEW_TASK lets a Context that is not an Activity start the dialer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // Failures such as no app handling ACTION_DIAL are logged and otherwise ignored.
            KLog.eLog(e);
        }
    }

    public static void checkVCallPhone(MainActivity activity) {
        PermissionHelper.INSTANCE.checkCallPhonePermission();
    }

    public static void checkVPhoneState(MainActivity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // This request uses code 0, so PermissionHelper.onRequestPermissionsResult, which only
            // acts on its own code, ignores the answer.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
        }
    }

    public static void checkVStorageWrite(MainActivity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }

    public static void jumpToGoodsDetail(MainActivity activity, String goodsId, String storeId) {
        activity.getMainRouter().openGoodsDetail(goodsId, storeId, false);
    }

    public static void jumpToProductList(MainActivity activity, String categoryId, String activityName, int endTime, int type) {
        activity.getMainRouter().openProductList(categoryId, activityName, endTime, type);
    }

    /** 腾讯（GCJ-02）坐标换成百度（BD-09）坐标，返回 {纬度, 经度} */
    public static double[] map_tx2bd(Double lat, Double lng) {
        // The arguments are unboxed here, so a null lat or lng throws NullPointerException. The
        // result holds latitude plus 0.006, then longitude plus 0.0065.
        double x = lng, y = lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }

    /** 分享图片到微信：0 会话，1 朋友圈 */
    public static void shareImg(Bitmap bitmap, int type) {
        ShareUtils.INSTANCE.shareImg2Wx(bitmap, type, null, null);
    }

    /** 以小程序卡片分享到微信会话 */
    public static void shareWX1(MainActivity activity, String title, String content, Bitmap bitmap, String path) {
        ShareUtils.shareWxMiniProgram(title, content, bitmap, path);
    }

    /** 把接口的返回文字读成 DSModel：status 为 Success，message 为 ErrorMessage，temp 为 Result，noticeNum 为购物车总数 */
    public static DSModel<String> initJson(String json) {
        DSModel<String> model = new DSModel<>();
        model.json = json;
        try {
            JSONObject obj = new JSONObject(json);
            // optInt and optString return 0 and "" for absent keys, so a reply without Success
            // reads as status 0.
            model.status = obj.optInt("Success");
            model.message = obj.optString("ErrorMessage");
            model.temp = obj.optString("Result");
            // Result may be a nested object or a string holding JSON; both forms are tried, and
            // noticeNum stays 0 when neither yields AllCartQty.
            JSONObject result = obj.optJSONObject("Result");
            if (result == null && model.temp.startsWith("{")) result = new JSONObject(model.temp);
            if (result != null) model.noticeNum = result.optInt("AllCartQty");
        } catch (Exception e) {
            // A parse error leaves in place any fields set before it, and the model is still
            // returned with json filled.
            KLog.eLog(e);
        }
        return model;
    }
}
