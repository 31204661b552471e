/*
 * Saves an ID card number against a delivery address. updateIdCard posts addressId and idCard as
 * form fields through a Service from ApiClient. It enqueues the call with BaseResponse as the
 * reply class, the caller's extra and the flag true.
 */
package com.dranerel.lib.net.api.service;

import com.dranerel.lib.bean.BaseResponse;
import com.dranerel.lib.net.api.ApiClient;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 收货人的身份证号（跨境商品下单要用）。
 */
public class AddressApi {

    interface Service {
        @FormUrlEncoded
        @POST("api/Address/updateIdCard")
        Call<BaseResponse> updateIdCard(@Field("addressId") String addressId, @Field("idCard") String idCard);
    }

    private static AddressApi instance;

    public static synchronized AddressApi getInstance() {
        if (instance == null) {
            instance = new AddressApi();
        }
        return instance;
    }

    private Service service() {
        return ApiClient.getInstance().create(Service.class);
    }

    /**
     * The ID number goes out exactly as passed; nothing here checks its format.
     */
    public void updateIdCard(String addressId, String idCard, Object extra) {
        ApiClient.getInstance().enqueue(service().updateIdCard(addressId, idCard), BaseResponse.class, extra, true);
    }
}
