/*
 * Returns the device's ANDROID_ID, with an empty string in place of null.
 */
package com.dranerel.lib.base.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备标识：系统的 ANDROID_ID。
 */
public class DeviceUtil {

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
