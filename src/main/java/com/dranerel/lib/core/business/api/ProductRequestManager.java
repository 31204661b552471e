/*
 * Lazily created singleton whose loadProductList builds a form-encoded POST to
 * api/Product/loadProductList with activityId, pageNo and pageSize. It hands that call to
 * ApiClient.enqueue with ProductListBean as the expected type, the caller's tag and false, and
 * returns nothing to the caller.
 */
package com.dranerel.lib.core.business.api;

import com.calrorix.liqws.template.bean.ProductListBean;

import com.dranerel.lib.net.api.ApiClient;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 服务首页的商品模块：按活动分页取商品，返回的 ProductListBean（带调用方的 extra）经 EventBus 送回。
 */
public class ProductRequestManager {

    interface Service {
        @FormUrlEncoded
        @POST("api/Product/loadProductList")
        Call<ProductListBean> loadProductList(@Field("activityId") String activityId, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);
    }

    private static ProductRequestManager instance;

    public static synchronized ProductRequestManager getInstance() {
        if (instance == null) {
            instance = new ProductRequestManager();
        }
        return instance;
    }

    private Service service() {
        // A fresh Service implementation is requested from ApiClient on each call rather than
        // kept.
        return ApiClient.getInstance().create(Service.class);
    }

    public void loadProductList(String activityId, int pageNo, int pageSize, Object extra) {
        ApiClient.getInstance().enqueue(service().loadProductList(activityId, pageNo, pageSize), ProductListBean.class, extra, false);
    }
}
