/*
 * Wraps four cashier endpoints behind a lazily created singleton. Each public method builds a
 * Retrofit call from the nested Service interface and hands it to ApiClient.enqueue with the
 * expected bean class, null as extra and true as the last flag. Nothing is returned to the caller,
 * so results reach it only through ApiClient. The two-argument requestPay forwards to the
 * three-argument one.
 */
package com.dranerel.lib.network.api.service;

import com.calrorix.liqws.template.bean.pay.PayParamsBean;
import com.calrorix.liqws.template.bean.pay.PayInfoBean;
import com.calrorix.liqws.template.bean.pay.PayTypeList;

import com.dranerel.lib.net.api.ApiClient;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 收银台的接口：支付单信息、支付方式、支付参数。
 */
public class PayApi {

    /**
     * Every endpoint is a form-encoded POST. The paths have no leading slash, so they resolve
     * against the base URL of the Retrofit instance behind ApiClient.
     */
    interface Service {
        @FormUrlEncoded
        @POST("api/Pay/getPayInfo")
        Call<PayInfoBean> getPayInfo(@Field("orderNo") String orderNo);

        @FormUrlEncoded
        @POST("api/order/PayListGet")
        Call<PayTypeList> getPayTypeList(@Field("terminal") String terminal, @Field("storeCode") String storeCode, @Field("deviceId") String deviceId, @Field("from") String from);

        @FormUrlEncoded
        @POST("api/order/GoPay")
        Call<PayParamsBean> requestPay(@Field("orderNo") String orderNo, @Field("terminal") String terminal, @Field("from") String from);

        @FormUrlEncoded
        @POST("api/Pay/requestChannelPay")
        Call<PayParamsBean> requestChannelPay(@Field("orderNo") String orderNo, @Field("terminal") String terminal);
    }

    private static PayApi instance;

    /**
     * Synchronized so that two threads arriving first at the same time still get one shared
     * instance.
     */
    public static synchronized PayApi getInstance() {
        if (instance == null) {
            instance = new PayApi();
        }
        return instance;
    }

    /**
     * Asks ApiClient for a Service implementation on every call; this class keeps none of its own.
     */
    private Service service() {
        return ApiClient.getInstance().create(Service.class);
    }

    public void getPayInfo(String orderNo) {
        ApiClient.getInstance().enqueue(service().getPayInfo(orderNo), PayInfoBean.class, null, true);
    }

    /** terminal：终端；from：订单来源 */
    public void getPayTypeList(String terminal, String storeCode, String deviceId, String from) {
        ApiClient.getInstance().enqueue(service().getPayTypeList(terminal, storeCode, deviceId, from), PayTypeList.class, null, true);
    }

    public void requestPay(String orderNo, String terminal, String from) {
        ApiClient.getInstance().enqueue(service().requestPay(orderNo, terminal, from), PayParamsBean.class, null, true);
    }

    public void requestChannelPay(String orderNo, String terminal) {
        ApiClient.getInstance().enqueue(service().requestChannelPay(orderNo, terminal), PayParamsBean.class, null, true);
    }

    public void requestPay(String orderNo, String terminal) {
        requestPay(orderNo, terminal, null);
    }
}
