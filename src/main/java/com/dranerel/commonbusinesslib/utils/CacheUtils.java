/*
 * Read-only view of the login state, session id, city and store name for other processes and web
 * pages.
 */
package com.dranerel.commonbusinesslib.utils;

/**
 * 给其他进程（CacheProvider）与网页读的缓存值：取自 UserPrefs。
 */
public class CacheUtils {

    public static String getSid() {
        return UserPrefs.getSid();
    }

    /** "Y" 已登录，"N" 未登录 */
    public static String getLoginStatus() {
        // Maps the stored boolean to Y or N; before UserPrefs.init this is N.
        return UserPrefs.isLogin() ? "Y" : "N";
    }

    public static String getCity() {
        return UserPrefs.getCity();
    }

    public static String getStoreName() {
        return UserPrefs.getStoreName();
    }
}
