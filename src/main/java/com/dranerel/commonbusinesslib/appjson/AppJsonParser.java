/*
 * Turns appjson text into an AppJson with Gson, giving null for empty or malformed text.
 */
package com.dranerel.commonbusinesslib.appjson;

import android.text.TextUtils;

import com.dranerel.lib.bean.AppJson;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * 把 appjson 的 JSON 文本（{"type":603,"extra":{...}}）解析为 AppJson；不是这种文本时返回 null。
 */
public class AppJsonParser {

    private static final Gson GSON = new Gson();

    public static AppJson parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            AppJson appJson = GSON.fromJson(json, AppJson.class);
            // Fills a missing extra with an empty map so callers can read it without a null check.
            if (appJson != null && appJson.extra == null) {
                appJson.extra = new java.util.HashMap<>();
            }
            return appJson;
        } catch (JsonParseException e) {
            return null;
        }
    }
}
