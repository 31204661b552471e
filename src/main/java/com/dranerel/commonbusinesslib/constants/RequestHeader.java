/*
 * Builds a new header map for each request from the values saved in UserPrefs, plus the platform,
 * the Android SDK level and the app's version name.
 */
package com.dranerel.commonbusinesslib.constants;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.dranerel.commonbusinesslib.utils.UserPrefs;

import java.util.HashMap;

/**
 * 每个接口请求都带的请求头：会话、用户、门店与客户端信息。
 */
public class RequestHeader {

    public static HashMap<String, String> create(Context context) {
        HashMap<String, String> header = new HashMap<>();
        // Each user value is an empty string when nothing is saved or UserPrefs.init has not run.
        header.put("A-SID", UserPrefs.getSid());
        header.put("A-UIN", UserPrefs.getUserId());
        header.put("A-STORE", UserPrefs.getStoreCode());
        header.put("A-PLATFORM", "ANDROID");
        header.put("A-OS", String.valueOf(Build.VERSION.SDK_INT));
        String version = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // 版本号留空
        }
        // versionName may be null, so it is sent as empty text instead.
        header.put("A-VERSION", version == null ? "" : version);
        return header;
    }
}
