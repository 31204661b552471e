/*
 * Singleton that posts a keyword, category, sort, paging, user code and merchant code to
 * api/Product/ProductSearch. ProductSearchManager uses the same path with other fields. The call
 * is queued on ApiClient with ProductSearchItemListBean as the type.
 */
package com.dranerel.lib.core.net.api;

import com.calrorix.liqws.template.bean.ProductSearchItemListBean;

import com.dranerel.lib.net.api.ApiClient;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 商户内搜索商品，返回 ProductSearchItemListBean。
 */
public class ProductApi {

    interface Service {
        @FormUrlEncoded
        @POST("api/Product/ProductSearch")
        Call<ProductSearchItemListBean> searchProduct(@Field("keyword") String keyword, @Field("categoryId") String categoryId, @Field("sortField") String sortField, @Field("sortType") String sortType, @Field("startNum") int startNum, @Field("pageSize") int pageSize, @Field("userCode") String userCode, @Field("merchantCode") String merchantCode);
    }

    private static ProductApi instance;

    public static synchronized ProductApi getInstance() {
        if (instance == null) {
            instance = new ProductApi();
        }
        return instance;
    }

    private Service service() {
        return ApiClient.getInstance().create(Service.class);
    }

    public void searchProduct(String keyword, String categoryId, String sortField, String sortType, int startNum, int pageSize, String userCode, String merchantCode) {
        // The eight arguments pass straight through in declaration order, so swapping two strings
        // such as userCode and merchantCode still compiles but fills the wrong fields. enqueue
        // gets a null tag and false.
        ApiClient.getInstance().enqueue(service().searchProduct(keyword, categoryId, sortField, sortType, startNum, pageSize, userCode, merchantCode), ProductSearchItemListBean.class, null, false);
    }
}
