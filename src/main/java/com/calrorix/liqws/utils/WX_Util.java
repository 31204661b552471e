/*
 * Static helpers: a request tag made of an optional type prefix plus the current time in
 * milliseconds, a Bitmap encoded as PNG bytes with optional recycling, and an integer parse with a
 * caller-given fallback.
 */
package com.calrorix.liqws.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WX_Util {
    //目标跳转场景
    public static int mTargetScene = 0;
    public static int mTargetScene1 = 1;

    /**
     * Transaction作为该请求的一个标识符，方便回调时识别对应的是哪一个请求
     */

    public static String buildTransaction(final String type) {
        // A null type gives only the digits; type "img" at time 1700 gives "img1700".
        return (type == null) ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }

    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            KLog.eLog(e);
        }

        return result;
    }

    public static int parseInt(String intStr, int afterFailedValue) {
        try {
            // Null, empty and non-numeric strings all return afterFailedValue; only a parse
            // failure is logged.
            if (intStr != null && intStr.length() > 0) {
                return Integer.parseInt(intStr);
            }
        } catch (Exception e) {
            KLog.eLog(e);
        }
        return afterFailedValue;
    }
}
