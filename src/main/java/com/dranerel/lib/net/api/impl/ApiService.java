/*
 * Sends order and coupon requests through the shared ApiClient as form POSTs: the member's coupon
 * list by status, confirming or rejecting receipt of an order, re-adding an order's items to the
 * cart, and the order list by status. Every method passes the caller's extra and toLogin true, so
 * replies come back tagged through the response listener and EventBus, and a not-logged-in reply
 * can lead to login.
 */
package com.dranerel.lib.net.api.impl;

import com.calrorix.liqws.template.bean.gift.DiscountCouponBean;
import com.calrorix.liqws.template.bean.orderdetails.AddCarListBean;
import com.calrorix.liqws.template.bean.orderstatus.MyOrderStatusBean;

import com.dranerel.lib.bean.BaseResponse;
import com.dranerel.lib.net.api.ApiClient;
import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 订单与优惠券的一组接口（待收货订单、不可用优惠券）。
 */
public class ApiService {

    interface Service {
        @FormUrlEncoded
        @POST("api/Member/MemberGiftTokenListGetFromMemberID")
        Call<DiscountCouponBean> getCouponList(@Field("status") String status, @Field("startNum") int startNum);

        @FormUrlEncoded
        @POST("api/order/OrderReceive")
        Call<BaseResponse> handleOrderReceive(@Field("orderNo") String orderNo, @Field("pickingCode") String pickingCode, @Field("accept") boolean accept, @Field("rejectReason") String rejectReason);

        @FormUrlEncoded
        @POST("api/order/MemberCartAddByOrder")
        Call<AddCarListBean> addToCart(@Field("items") JSONArray items);

        @FormUrlEncoded
        @POST("api/Order/OrderMasterListGetFromMemberID")
        Call<MyOrderStatusBean> getOrderList(@Field("status") String status, @Field("startNum") int startNum, @Field("pageSize") int pageSize);
    }

    private static ApiService instance;

    public static synchronized ApiService getInstance() {
        if (instance == null) {
            instance = new ApiService();
        }
        return instance;
    }

    private Service service() {
        // Built on every call; throws IllegalStateException before ApiClient.init.
        return ApiClient.getInstance().create(Service.class);
    }

    /** status：received 已领取、used 已使用、expired 已过期 */
    public void getCouponList(String status, int startNum, Object extra) {
        ApiClient.getInstance().enqueue(service().getCouponList(status, startNum), DiscountCouponBean.class, extra, true);
    }

    /** accept：true 确认收货，false 拒收（rejectReason 为拒收原因） */
    public void handleOrderReceive(String orderNo, String pickingCode, boolean accept, String rejectReason, Object extra) {
        ApiClient.getInstance().enqueue(service().handleOrderReceive(orderNo, pickingCode, accept, rejectReason), BaseResponse.class, extra, true);
    }

    public void addToCart(JSONArray items, Object extra) {
        ApiClient.getInstance().enqueue(service().addToCart(items), AddCarListBean.class, extra, true);
    }

    public void getOrderList(String status, int startNum, int pageSize, Object extra) {
        ApiClient.getInstance().enqueue(service().getOrderList(status, startNum, pageSize), MyOrderStatusBean.class, extra, true);
    }
}
