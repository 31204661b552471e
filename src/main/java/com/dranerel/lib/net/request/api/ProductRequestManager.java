/*
 * Fetches one page of activity products as a ProductListBean. loadActivityProducts builds a
 * Retrofit call from the Service interface and hands it to ApiClient's enqueue, so the caller gets
 * nothing back directly.
 */
package com.dranerel.lib.net.request.api;

import com.calrorix.liqws.template.bean.ProductListBean;

import com.dranerel.lib.net.api.ApiClient;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 新人专享的活动商品，返回 ProductListBean。
 */
public class ProductRequestManager {

    interface Service {
        @FormUrlEncoded
        @POST("api/Product/requestActivityProducts")
        Call<ProductListBean> loadActivityProducts(@Field("activityId") String activityId, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);
    }

    private static ProductRequestManager instance;

    public static synchronized ProductRequestManager getInstance() {
        if (instance == null) {
            instance = new ProductRequestManager();
        }
        return instance;
    }

    private Service service() {
        return ApiClient.getInstance().create(Service.class);
    }

    public void loadActivityProducts(String activityId, int pageNo, int pageSize, Object extra) {
        // The bean class tells enqueue what to parse the reply into, and the last argument is
        // false. extra is passed straight to enqueue and is not read in this class.
        ApiClient.getInstance().enqueue(service().loadActivityProducts(activityId, pageNo, pageSize), ProductListBean.class, extra, false);
    }
}
