/*
 * Fetches hot search terms. queryHotSearch posts type as a form field through a Service from
 * ApiClient and enqueues the call with BeanProductSearchHotSearch as the reply class, a null extra
 * and the flag false.
 */
package com.dranerel.lib.net.api.request;

import com.calrorix.liqws.template.bean.BeanProductSearchHotSearch;

import com.dranerel.lib.net.api.ApiClient;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 热门搜索词，返回 BeanProductSearchHotSearch。
 */
public class SearchApi {

    interface Service {
        @FormUrlEncoded
        @POST("api/Product/ProductHotSearch")
        Call<BeanProductSearchHotSearch> queryHotSearch(@Field("type") int type);
    }

    private static SearchApi instance;

    public static synchronized SearchApi getInstance() {
        if (instance == null) {
            instance = new SearchApi();
        }
        return instance;
    }

    private Service service() {
        return ApiClient.getInstance().create(Service.class);
    }

    public void queryHotSearch(int type) {
        ApiClient.getInstance().enqueue(service().queryHotSearch(type), BeanProductSearchHotSearch.class, null, false);
    }
}
