/*
 * Lists stores. requestStores posts to the store path with no fields and enqueues the call through
 * ApiClient with BeanStore as the reply class, a null extra and the flag false.
 */
package com.dranerel.lib.net.api.service;

import com.calrorix.liqws.template.bean.addr.BeanStore;

import com.dranerel.lib.net.api.ApiClient;

import retrofit2.Call;
import retrofit2.http.POST;

/**
 * 门店列表（门店电话），返回 BeanStore。
 */
public class StoreApi {

    interface Service {
        @POST("api/Store/requestStores")
        Call<BeanStore> requestStores();
    }

    private static StoreApi instance;

    public static synchronized StoreApi getInstance() {
        if (instance == null) {
            instance = new StoreApi();
        }
        return instance;
    }

    private Service service() {
        return ApiClient.getInstance().create(Service.class);
    }

    public void requestStores() {
        ApiClient.getInstance().enqueue(service().requestStores(), BeanStore.class, null, false);
    }
}
