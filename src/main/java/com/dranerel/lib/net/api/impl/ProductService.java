/*
 * Fetches one product's details by item code through the shared ApiClient; the ProductDetailsBean
 * comes back later through the response listener and EventBus, tagged with the caller's extra and
 * without a login redirect.
 */
package com.dranerel.lib.net.api.impl;

import com.calrorix.liqws.template.bean.details.ProductDetailsBean;

import com.dranerel.lib.net.api.ApiClient;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 商品详情，返回 ProductDetailsBean。
 */
public class ProductService {

    interface Service {
        @FormUrlEncoded
        @POST("api/Product/ProductIndexGet")
        Call<ProductDetailsBean> queryProductDetail(@Field("itemCode") String itemCode);
    }

    private static ProductService instance;

    public static synchronized ProductService getInstance() {
        if (instance == null) {
            instance = new ProductService();
        }
        return instance;
    }

    private Service service() {
        // Throws IllegalStateException from ApiClient.create if ApiClient.init has not run.
        return ApiClient.getInstance().create(Service.class);
    }

    public void queryProductDetail(String itemCode, Object extra) {
        ApiClient.getInstance().enqueue(service().queryProductDetail(itemCode), ProductDetailsBean.class, extra, false);
    }
}
