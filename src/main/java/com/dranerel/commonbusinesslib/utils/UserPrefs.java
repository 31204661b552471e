/*
 * A static store of login, session, store, location, ad and search values in one private
 * SharedPreferences file. init must run with a context before anything is saved. Until then, every
 * string getter returns an empty string, every flag reads false, and every setter does nothing.
 * Writes use apply, so they reach memory at once and disk in the background. Many methods are
 * second names for others, such as isLoggedIn for isLogin and getUserCode for getUserId.
 */
package com.dranerel.commonbusinesslib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dranerel.commonbusinesslib.constants.HostStatus;

/**
 * 用户与门店的本地记录（SharedPreferences "user_prefs"）：登录状态、会话、门店、位置、搜索历史等。
 */
public class UserPrefs {

    private static final String NAME = "user_prefs";
    private static SharedPreferences prefs;

    public static void init(Context context) {
        // The application context keeps the static field from holding on to an activity.
        prefs = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static String get(String key) {
        // Missing keys and a missing init both read as an empty string.
        return prefs == null ? "" : prefs.getString(key, "");
    }

    private static void put(String key, String value) {
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }

    private static boolean getFlag(String key) {
        return prefs != null && prefs.getBoolean(key, false);
    }

    private static void putFlag(String key, boolean value) {
        if (prefs != null) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    // 登录
    public static boolean isLogin() {
        return getFlag("login");
    }

    public static boolean isLoggedIn() {
        return isLogin();
    }

    public static void setLogin(boolean login) {
        // clearLoginInfo removes this key rather than setting it to false, and a missing key reads
        // the same as false.
        putFlag("login", login);
    }

    public static void setLoggedIn(boolean login) {
        setLogin(login);
    }

    public static void setLoginChanged(boolean changed) {
        putFlag("login_changed", changed);
    }

    public static void setLoginStateChanged(boolean changed) {
        setLoginChanged(changed);
    }

    public static void setAutoLogin(boolean auto) {
        putFlag("auto_login", auto);
    }

    public static void setRememberLogin(boolean remember) {
        putFlag("remember_login", remember);
    }

    /** 应用是否已在本次启动中初始化过（进程标志） */
    public static void setFlag(boolean flag) {
        putFlag("flag", flag);
    }

    public static void setToken(String token) {
        put("token", token);
    }

    public static void saveToken(String token) {
        setToken(token);
    }

    public static String getSid() {
        // The session id is stored under the token key, so setToken and getSid share one value.
        return get("token");
    }

    public static void setUin(String uin) {
        put("uin", uin);
    }

    public static String getUserId() {
        return get("uin");
    }

    public static String getUserCode() {
        // Reads the same uin key as getUserId.
        return get("uin");
    }

    public static boolean isNewUser() {
        return getFlag("new_user");
    }

    public static void setNewUser(boolean newUser) {
        putFlag("new_user", newUser);
    }

    public static boolean isNewCouponUser() {
        return isNewUser();
    }

    /** 退出登录：清除会话与用户，门店和位置留下 */
    public static void clearLoginInfo() {
        if (prefs != null) {
            // Removes the session keys and raises login_changed in one edit; the auto-login and
            // remember flags, ads and search history stay as well.
            prefs.edit().remove("login").remove("token").remove("uin").remove("new_user")
                    .putBoolean("login_changed", true).apply();
        }
    }

    public static void clearUser() {
        clearLoginInfo();
    }

    // 门店
    public static String getStoreCode() {
        return get("store_code");
    }

    public static void setStoreCode(String code) {
        put("store_code", code);
    }

    public static String getStoreName() {
        return get("store_name");
    }

    public static void setStoreName(String name) {
        put("store_name", name);
    }

    public static String getStoreAddress() {
        return get("store_address");
    }

    public static void setMerchantCode(String code) {
        put("merchant_code", code);
    }

    // 位置
    public static String getCity() {
        return get("city");
    }

    public static void setCity(String city) {
        put("city", city);
    }

    public static String getLatitude() {
        return get("latitude");
    }

    public static void setLatitude(String latitude) {
        put("latitude", latitude);
    }

    public static String getLongitude() {
        return get("longitude");
    }

    public static void setLongitude(String longitude) {
        put("longitude", longitude);
    }

    /** "经度,纬度"，未定位时为空 */
    public static String getLocation() {
        // Both parts must be present; with longitude 113.9 and latitude 22.5, the result is
        // 113.9,22.5.
        if (TextUtils.isEmpty(getLongitude()) || TextUtils.isEmpty(getLatitude())) {
            return "";
        }
        return getLongitude() + "," + getLatitude();
    }

    /** 查询附近门店的参数：位置与城市 */
    public static String getStoreQueryParam() {
        // With no position but the city Guangzhou, the result is ,Guangzhou; with neither, it is
        // empty.
        return getLocation() + (TextUtils.isEmpty(getCity()) ? "" : "," + getCity());
    }

    // 上报与广告
    public static String getReportExtra() {
        // Values are joined without URL encoding; with nothing stored, the result is
        // uin=&storeCode=.
        return "uin=" + getUserId() + "&storeCode=" + getStoreCode();
    }

    public static String getAdParams() {
        return get("ad_params");
    }

    public static void setAdParams(String params) {
        put("ad_params", params);
    }

    public static String getAdShowDate() {
        return get("ad_show_date");
    }

    public static void setAdShowDate(String date) {
        put("ad_show_date", date);
    }

    /**
     * Writes a long under a key the caller chooses, in the same file as the keys above.
     */
    public static void putLong(String key, long value) {
        if (prefs != null) {
            prefs.edit().putLong(key, value).apply();
        }
    }

    // 搜索历史：以逗号分隔
    public static String getSearchHistory() {
        return get("search_history");
    }

    public static void saveSearchHistory(String history) {
        put("search_history", history);
    }

    // 服务器环境
    public static HostStatus getHostStatus() {
        try {
            // valueOf throws for any text that is not a constant name, including the result when
            // nothing is saved, so both cases fall back to HostStatus.DEFAULT.
            return HostStatus.valueOf(get("host_status"));
        } catch (IllegalArgumentException e) {
            return HostStatus.DEFAULT;
        }
    }

    public static void setHostStatus(HostStatus status) {
        // Stores the enum name so getHostStatus can turn it back with valueOf; status must not be
        // null.
        put("host_status", status.name());
    }
}
