/*
 * Drives order payment and cancellation on the server: it lists payment types, starts a payment
 * for an order, fetches payment parameters, checks a payment, loads cancel reasons, cancels an
 * order and pages the member's orders. Every public method builds a Retrofit call through
 * service() and hands it to ApiClient.enqueue. The call goes with the reply class, the caller's
 * extra (null where the method takes none) and a flag that is true everywhere except
 * requestCancelReasons. Nothing is returned, so a caller learns the outcome only through what
 * ApiClient does with the reply.
 */
package com.dranerel.lib.net.api.order;

import com.calrorix.liqws.template.bean.BeanOrderGoPay;
import com.calrorix.liqws.template.bean.BeanOrderPayType;
import com.calrorix.liqws.template.bean.pay.PayParamsBean;
import com.calrorix.liqws.template.bean.BeanPayResult;
import com.calrorix.liqws.template.bean.orderdetails.CancelOrderBean;
import com.calrorix.liqws.template.bean.orderdetails.ReasonBean;
import com.calrorix.liqws.template.bean.orderstatus.MyOrderStatusBean;

import com.dranerel.lib.net.api.ApiClient;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 订单支付与取消的接口：支付方式、支付单、支付参数与结果、取消原因、取消订单、待付款订单。
 */
public class OrderApi {

    interface Service {
        @POST("api/order/PayListGet")
        Call<BeanOrderPayType> getPayTypes();

        /**
         * goPay and getPayParams both post to api/order/GoPay. This one sends only orderNo and
         * parses the reply as BeanOrderGoPay.
         */
        @FormUrlEncoded
        @POST("api/order/GoPay")
        Call<BeanOrderGoPay> goPay(@Field("orderNo") String orderNo);

        @FormUrlEncoded
        @POST("api/Order/queryPayInfo")
        Call<BeanPayResult> queryPayInfo(@Field("payNo") String payNo);

        /**
         * Uses the same path as goPay but sends payNo, payType and terminal instead of orderNo,
         * and reads the reply as PayParamsBean.
         */
        @FormUrlEncoded
        @POST("api/order/GoPay")
        Call<PayParamsBean> getPayParams(@Field("payNo") String payNo, @Field("payType") String payType, @Field("terminal") String terminal);

        @FormUrlEncoded
        @POST("api/Order/requestCancelReasons")
        Call<ReasonBean> requestCancelReasons(@Field("type") String type);

        @FormUrlEncoded
        @POST("api/order/OrderDel")
        Call<CancelOrderBean> cancelOrder(@Field("orderNo") String orderNo, @Field("reasonCode") String reasonCode, @Field("reasonDesc") String reasonDesc);

        /**
         * The ints go out as decimal text, e.g. startNum=0&pageSize=10. status is a String, so a
         * null status is omitted from the form.
         */
        @FormUrlEncoded
        @POST("api/Order/OrderMasterListGetFromMemberID")
        Call<MyOrderStatusBean> getOrderList(@Field("status") String status, @Field("startNum") int startNum, @Field("pageSize") int pageSize);
    }

    private static OrderApi instance;

    public static synchronized OrderApi getInstance() {
        if (instance == null) {
            instance = new OrderApi();
        }
        return instance;
    }

    private Service service() {
        return ApiClient.getInstance().create(Service.class);
    }

    public void getPayTypes() {
        ApiClient.getInstance().enqueue(service().getPayTypes(), BeanOrderPayType.class, null, true);
    }

    public void goPay(String orderNo) {
        ApiClient.getInstance().enqueue(service().goPay(orderNo), BeanOrderGoPay.class, null, true);
    }

    public void queryPayInfo(String payNo) {
        ApiClient.getInstance().enqueue(service().queryPayInfo(payNo), BeanPayResult.class, null, true);
    }

    public void getPayParams(String payNo, String payType, String terminal) {
        ApiClient.getInstance().enqueue(service().getPayParams(payNo, payType, terminal), PayParamsBean.class, null, true);
    }

    /** type：原因的用途（CANCEL 取消订单） */
    public void requestCancelReasons(String type, Object extra) {
        // Unlike every other method in this class, it passes false as the last enqueue argument.
        ApiClient.getInstance().enqueue(service().requestCancelReasons(type), ReasonBean.class, extra, false);
    }

    public void cancelOrder(String orderNo, String reasonCode, String reasonDesc, Object extra) {
        ApiClient.getInstance().enqueue(service().cancelOrder(orderNo, reasonCode, reasonDesc), CancelOrderBean.class, extra, true);
    }

    public void getOrderList(String status, int startNum, int pageSize, Object extra) {
        ApiClient.getInstance().enqueue(service().getOrderList(status, startNum, pageSize), MyOrderStatusBean.class, extra, true);
    }
}
