/*
 * Singleton that posts one integer type to api/Product/ProductHotSearch. It queues the call on
 * ApiClient with BeanProductSearchHotSearch as the type, no tag and false.
 */
package com.dranerel.lib.core.service.request;

import com.calrorix.liqws.template.bean.BeanProductSearchHotSearch;

import com.dranerel.lib.net.api.ApiClient;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 热门搜索词，返回 BeanProductSearchHotSearch。
 */
public class HotSearchRequestManager {

    interface Service {
        @FormUrlEncoded
        @POST("api/Product/ProductHotSearch")
        Call<BeanProductSearchHotSearch> request(@Field("type") int type);
    }

    private static HotSearchRequestManager instance;

    public static synchronized HotSearchRequestManager getInstance() {
        if (instance == null) {
            instance = new HotSearchRequestManager();
        }
        return instance;
    }

    private Service service() {
        return ApiClient.getInstance().create(Service.class);
    }

    /** type：热搜词的位置（0 首页，1 搜索页） */
    public void request(int type) {
        // Only type is sent, and values other than the documented 0 and 1 are not checked here.
        ApiClient.getInstance().enqueue(service().request(type), BeanProductSearchHotSearch.class, null, false);
    }
}
