/*
 * Asks the server for stores near a position. requestNearStores builds the form call through a
 * Service from ApiClient and enqueues it with SelectNearStoresBean as the reply class, a null
 * extra and the flag false.
 */
package com.dranerel.lib.net.api.manager;

import com.calrorix.liqws.template.bean.home.SelectNearStoresBean;

import com.dranerel.lib.net.api.ApiClient;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 附近门店，返回 SelectNearStoresBean。
 */
public class UserApi {

    interface Service {
        @FormUrlEncoded
        @POST("api/Supplier/SupplierGetFromCoOrdinate")
        Call<SelectNearStoresBean> requestNearStores(@Field("longitude") String longitude, @Field("latitude") String latitude);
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

    /**
     * Coordinates are posted exactly as the caller formats them; nothing here parses or
     * range-checks them.
     */
    public void requestNearStores(String longitude, String latitude) {
        ApiClient.getInstance().enqueue(service().requestNearStores(longitude, latitude), SelectNearStoresBean.class, null, false);
    }
}
