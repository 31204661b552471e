/*
 * Order list calls: a paged query by status, re-adding an order's items to the cart, and a pickup
 * confirmation. Each is queued on ApiClient through a fresh Service, with its bean class, the
 * caller's tag and true.
 */
package com.dranerel.lib.core.service.order;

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
 * 订单列表的接口：按状态分页查询订单、再次购买、自提取货。
 */
public class OrderService {

    interface Service {
        @FormUrlEncoded
        @POST("api/Order/OrderMasterListGetFromMemberID")
        Call<MyOrderStatusBean> queryOrders(@Field("status") String status, @Field("startNum") int startNum, @Field("pageSize") int pageSize);

        @FormUrlEncoded
        @POST("api/order/MemberCartAddByOrder")
        Call<AddCarListBean> addToCart(@Field("items") JSONArray items);

        @FormUrlEncoded
        @POST("api/Order/takeGoods")
        Call<BaseResponse> takeGoods(@Field("pickupNo") String pickupNo, @Field("grantCode") String grantCode, @Field("approve") boolean approve, @Field("desc") String desc);
    }

    private static OrderService instance;

    public static synchronized OrderService getInstance() {
        if (instance == null) {
            instance = new OrderService();
        }
        return instance;
    }

    private Service service() {
        return ApiClient.getInstance().create(Service.class);
    }

    /** status：ALL 全部、CANCLE 已取消、FINISH 已完成 …… */
    public void queryOrders(String status, int startNum, int pageSize, Object extra) {
        // The status string is passed through unchanged, so its spelling must match what the
        // server expects, such as CANCLE.
        ApiClient.getInstance().enqueue(service().queryOrders(status, startNum, pageSize), MyOrderStatusBean.class, extra, true);
    }

    public void addToCart(JSONArray items, Object extra) {
        // Same path and field as OrderApi.addToCart, parsed into the same AddCarListBean.
        ApiClient.getInstance().enqueue(service().addToCart(items), AddCarListBean.class, extra, true);
    }

    public void takeGoods(String pickupNo, String grantCode, boolean approve, String desc, Object extra) {
        // Identifies the order by pickupNo and posts to api/Order/takeGoods; the reply is read as
        // a plain BaseResponse.
        ApiClient.getInstance().enqueue(service().takeGoods(pickupNo, grantCode, approve, desc), BaseResponse.class, extra, true);
    }
}
