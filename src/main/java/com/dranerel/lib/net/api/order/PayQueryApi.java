/*
 * Checks the outcome of a payment on the server. Both methods post to api/Pay/queryPayResult and
 * have the reply parsed as PayResultQuery; one adds payNo to orderNo and from. Each goes through a
 * Service from ApiClient and is enqueued with a null extra and the flag true.
 */
package com.dranerel.lib.net.api.order;

import com.calrorix.liqws.template.bean.pay.PayResultQuery;

import com.dranerel.lib.net.api.ApiClient;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 支付结果查询，返回 PayResultQuery（支付服务轮询它）。
 */
public class PayQueryApi {

    interface Service {
        @FormUrlEncoded
        @POST("api/Pay/queryPayResult")
        Call<PayResultQuery> queryPayResult(@Field("orderNo") String orderNo, @Field("from") String from);

        /**
         * Matches queryPayResult apart from the extra payNo field. A null payNo is dropped by
         * Retrofit, so the posted form then equals queryPayResult's.
         */
        @FormUrlEncoded
        @POST("api/Pay/queryPayResult")
        Call<PayResultQuery> queryPayResultWithPayNo(@Field("orderNo") String orderNo, @Field("from") String from, @Field("payNo") String payNo);
    }

    private static PayQueryApi instance;

    public static synchronized PayQueryApi getInstance() {
        if (instance == null) {
            instance = new PayQueryApi();
        }
        return instance;
    }

    private Service service() {
        return ApiClient.getInstance().create(Service.class);
    }

    public void queryPayResult(String orderNo, String from) {
        ApiClient.getInstance().enqueue(service().queryPayResult(orderNo, from), PayResultQuery.class, null, true);
    }

    public void queryPayResultWithPayNo(String orderNo, String from, String payNo) {
        ApiClient.getInstance().enqueue(service().queryPayResultWithPayNo(orderNo, from, payNo), PayResultQuery.class, null, true);
    }
}
