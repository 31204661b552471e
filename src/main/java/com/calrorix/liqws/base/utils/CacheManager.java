/*
 * Starts UserLoginActivity from the given activity with no extras and no request code; a null
 * activity is ignored.
 */
package com.calrorix.liqws.base.utils;

import android.app.Activity;
import android.content.Intent;

import com.calrorix.liqws.template.login.activity.UserLoginActivity;

/**
 * 模板时期的页面跳转：未登录时转去登录。
 */
public class CacheManager {

    public static void toLogin(Activity activity) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, UserLoginActivity.class));
        }
    }
}
