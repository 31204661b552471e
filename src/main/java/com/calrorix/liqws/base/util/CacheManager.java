/*
 * Opens login for a result by passing ENTER_FROM_RESULT and the caller's requestCode to
 * Router.startLoginForResult.
 */
package com.calrorix.liqws.base.util;

import android.app.Activity;

import com.calrorix.liqws.base.router.Router;

/** 模板时期商家页用到的：未登录时去登录，结果回到 requestCode */
public final class CacheManager {

    private CacheManager() {
    }

    public static void startLogin(Activity activity, int requestCode) {
        Router.startLoginForResult(activity, "ENTER_FROM_RESULT", requestCode);
    }
}
