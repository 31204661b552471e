/*
 * Lazily opens the private app_prefs store with the application context from BaseApplication and
 * offers string get and put on it. Every caller shares that one store.
 */
package com.dranerel.lib.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dranerel.commonbusinesslib.base.application.BaseApplication;

/**
 * 应用级的本地设置（SharedPreferences "app_prefs"），如忽略的更新版本。
 */
public class AppPrefs {

    private static AppPrefs instance;
    private final SharedPreferences prefs;

    private AppPrefs(Context context) {
        prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static synchronized AppPrefs getInstance() {
        if (instance == null) {
            // The first call must come after BaseApplication can supply its context.
            instance = new AppPrefs(BaseApplication.getAppContext());
        }
        return instance;
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply changes the in-memory values at once and writes them to disk in the background.
        prefs.edit().putString(key, value).apply();
    }
}
