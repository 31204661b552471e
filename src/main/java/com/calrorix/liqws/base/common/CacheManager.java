/*
 * Starts UserLoginActivity from the given activity with a plain intent, carrying no extras and
 * expecting no result.
 */
package com.calrorix.liqws.base.common;

import android.app.Activity;
import android.content.Intent;

import com.calrorix.liqws.template.login.activity.UserLoginActivity;

/**
 * 模板时期个人中心用的跳转：未登录时去登录页。
 */
public class CacheManager {

    private CacheManager() {
    }

    /** 打开登录页（UserLoginActivity）；activity 为空时什么也不做 */
    public static void toLogin(Activity activity) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, UserLoginActivity.class));
        }
    }
}
