package com.calrorix.liqws.base.manager;

import android.app.Activity;
import android.content.Intent;

import com.calrorix.liqws.template.login.activity.UserLoginActivity;

/**
 * 模板时期的页面跳转（各页面共用；各调用方的成员合在这里）。
 */
public class CacheManager {

    /** 未登录时转去登录 */
    public static void toLogin(Activity activity) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, UserLoginActivity.class));
        }
    }
}
