/*
 * Small helpers for display text, JSON output through one shared Gson, and password format checks.
 */
package com.dranerel.commonbusinesslib.utils;

import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * 显示与校验的小工具：空值的替代、对象转 JSON、密码格式。
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static String format(CharSequence text) {
        // Unlike valueOrEmpty, this trims, so " a " becomes "a".
        return text == null ? "" : text.toString().trim();
    }

    public static String valueOrEmpty(CharSequence text) {
        return text == null ? "" : text.toString();
    }

    public static String valueOrDefault(String value, String defaultValue) {
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /** 6 到 16 位，只有字母和数字 */
    public static boolean isValidPassword(String password) {
        // matches needs the whole string to fit, so 12345 (five characters) and abc-123 both fail.
        return password != null && password.matches("[0-9A-Za-z]{6,16}");
    }
}
