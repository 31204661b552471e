/*
 * Static logging front end: every method forwards to android.util.Log at debug, info, verbose or
 * error level and prints only while isDebug is true; the one-argument forms use TAG.
 */
package com.dranerel.lib.base.util;

import android.util.Log;

/**
 * 日志工具：开关打开时经 android.util.Log 输出，关闭时不输出。
 */
public class LogUtil {

    public static final String TAG = "LogUtil";
    public static boolean isDebug = true;
    /**
     * setEnabled keeps this equal to isDebug; the methods here read only isDebug.
     */
    public static boolean DEBUG = true;

    /**
     * The flags are static and shared with the subclasses, so this switches output for every
     * logger at once.
     */
    public static void setEnabled(boolean enabled) {
        isDebug = enabled;
        DEBUG = enabled;
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            // String.valueOf turns a null message into the text "null" before it reaches Log.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void debug(String msg) {
        d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void info(String msg) {
        i(TAG, msg);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void verbose(String msg) {
        verbose(TAG, msg);
    }

    public static void verbose(String tag, String msg) {
        if (isDebug) {
            Log.v(tag, String.valueOf(msg));
        }
    }

    /**
     * Error level has only this default-tag form.
     */
    public static void error(String msg) {
        if (isDebug) {
            Log.e(TAG, String.valueOf(msg));
        }
    }

    public static void log(String msg) {
        d(TAG, msg);
    }

    public static void print(String msg) {
        d(TAG, msg);
    }

    public static void printWithTag(String tag, String msg) {
        d(tag, msg);
    }
}
