/*
 * Backs the checkout page: it prices the chosen items, loads delivery dates for an address, lists
 * pickup stores, reports the user's position and submits the order. Each public method builds a
 * Retrofit call via service() and passes it to ApiClient.enqueue with the reply class and the flag
 * true. Only queryBalance forwards a caller extra; the other methods pass null.
 */
package com.dranerel.lib.net.api.service;

import com.calrorix.liqws.template.bean.balance.BalanceBean;
import com.calrorix.liqws.template.bean.balance.CommitOrderBean;
import com.calrorix.liqws.template.bean.orderdetails.OrderAddressBean;
import com.calrorix.liqws.template.bean.orderdetails.OrderDateBean;
import com.calrorix.liqws.template.bean.orderdetails.StoreAddressBean;

import com.dranerel.lib.net.api.ApiClient;
import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 结算页的接口：结算信息、配送日期、自提门店、收货位置、提交订单。
 */
public class OrderApi {

    interface Service {
        @FormUrlEncoded
        @POST("api/order/OrderGet")
        Call<BalanceBean> queryBalance(@Field("items") JSONArray items);

        @FormUrlEncoded
        @POST("api/Order/getOrderDate")
        Call<OrderDateBean> getOrderDate(@Field("addressId") String addressId);

        @POST("api/Order/getStoreAddress")
        Call<StoreAddressBean> getStoreAddress();

        /**
         * Each argument is a separate form field. giftCardFee is a float, so 12.5f goes out as
         * giftCardFee=12.5 and 0f as 0.0, and usePoint goes out as whole-number text. A null
         * String argument is left out of the form rather than sent empty.
         */
        @FormUrlEncoded
        @POST("api/order/OrderSave")
        Call<CommitOrderBean> commitOrder(@Field("sendType") String sendType, @Field("submitSignNo") String submitSignNo, @Field("addressId") String addressId, @Field("appointmentDate") String appointmentDate, @Field("appointmentTime") String appointmentTime, @Field("giftCardFee") float giftCardFee, @Field("payType") String payType, @Field("userMessage") String userMessage, @Field("usePoint") int usePoint, @Field("invoiceFlag") String invoiceFlag, @Field("invoiceType") String invoiceType, @Field("invoiceData") String invoiceData, @Field("couponCode") String couponCode);

        @FormUrlEncoded
        @POST("api/Order/updateLocation")
        Call<OrderAddressBean> updateLocation(@Field("longitude") String longitude, @Field("latitude") String latitude);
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

    /** items：结算商品（itemCode、num）的 JSON 数组 */
    public void queryBalance(JSONArray items, Object extra) {
        ApiClient.getInstance().enqueue(service().queryBalance(items), BalanceBean.class, extra, true);
    }

    public void getOrderDate(String addressId) {
        ApiClient.getInstance().enqueue(service().getOrderDate(addressId), OrderDateBean.class, null, true);
    }

    public void getStoreAddress() {
        ApiClient.getInstance().enqueue(service().getStoreAddress(), StoreAddressBean.class, null, true);
    }

    /**
     * Arguments are forwarded in the interface's order. Swapping two String parameters here still
     * compiles but posts the values under the wrong field names.
     */
    public void commitOrder(String sendType, String submitSignNo, String addressId, String appointmentDate, String appointmentTime, float giftCardFee, String payType, String userMessage, int usePoint, String invoiceFlag, String invoiceType, String invoiceData, String couponCode) {
        ApiClient.getInstance().enqueue(service().commitOrder(sendType, submitSignNo, addressId, appointmentDate, appointmentTime, giftCardFee, payType, userMessage, usePoint, invoiceFlag, invoiceType, invoiceData, couponCode), CommitOrderBean.class, null, true);
    }

    public void updateLocation(String longitude, String latitude) {
        ApiClient.getInstance().enqueue(service().updateLocation(longitude, latitude), OrderAddressBean.class, null, true);
    }
}
