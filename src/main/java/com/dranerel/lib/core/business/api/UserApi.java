/*
 * Singleton that posts longitude and latitude as strings to
 * api/Supplier/SupplierGetFromCoOrdinate. It queues the call on ApiClient with
 * SelectNearStoresBean as the response type, the caller's tag and false.
 */
package com.dranerel.lib.core.business.api;

import com.calrorix.liqws.template.bean.home.SelectNearStoresBean;

import com.dranerel.lib.net.api.ApiClient;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 门店推荐：按坐标取附近门店，返回的 SelectNearStoresBean 经 EventBus 送回。
 */
public class UserApi {

    interface Service {
        @FormUrlEncoded
        @POST("api/Supplier/SupplierGetFromCoOrdinate")
        Call<SelectNearStoresBean> getNearStores(@Field("longitude") String longitude, @Field("latitude") String latitude);
    }

    private static UserApi instance;

    public static synchronized UserApi getInstance() {
        if (instance == null) {
            instance = new UserApi();
        }
        return instance;
    }

    private Service service() {
        return ApiClient.getInstance().create(Service.class);
    }

    public void getNearStores(String longitude, String latitude, Object extra) {
        // Returns at once; the caller's extra goes to enqueue unchanged, so callers choose their
        // own tag.
        ApiClient.getInstance().enqueue(service().getNearStores(longitude, latitude), SelectNearStoresBean.class, extra, false);
    }
}
