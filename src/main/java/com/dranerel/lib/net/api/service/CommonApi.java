/*
 * Loads the notice for one page of the app. loadPage posts the page name as a form field and
 * enqueues the call through ApiClient with NoticeAppBean as the reply class, a null extra and the
 * flag false.
 */
package com.dranerel.lib.net.api.service;

import com.calrorix.liqws.template.bean.advertisement.NoticeAppBean;

import com.dranerel.lib.net.api.ApiClient;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 页面的公告，返回 NoticeAppBean。
 */
public class CommonApi {

    interface Service {
        @FormUrlEncoded
        @POST("api/Common/loadPage")
        Call<NoticeAppBean> loadPage(@Field("page") String page);
    }

    private static CommonApi instance;

    public static synchronized CommonApi getInstance() {
        if (instance == null) {
            instance = new CommonApi();
        }
        return instance;
    }

    private Service service() {
        return ApiClient.getInstance().create(Service.class);
    }

    /** page：页面（personal 个人中心 ……） */
    public void loadPage(String page) {
        // extra is always null here, unlike most methods in these classes that take a caller
        // value.
        ApiClient.getInstance().enqueue(service().loadPage(page), NoticeAppBean.class, null, false);
    }
}
