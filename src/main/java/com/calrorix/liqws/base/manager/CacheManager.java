package com.calrorix.liqws.base.manager;

import android.app.Activity;

import com.calrorix.liqws.base.router.Router;

/**
 * 模板时期的界面共用的跳转（订单详情、扫码购、搜索结果、购物页各用其中几个；
 * 这里只有搜索结果页调用的去登录，其余由各自的界面补上）。
 */
public final class CacheManager {

    private CacheManager() {
    }

    /** 未登录时去登录，结果回到 requestCode */
    public static void startLogin(Activity activity, int requestCode) {
        Router.startLoginForResult(activity, "ENTER_FROM_RESULT", requestCode);
    }
}
