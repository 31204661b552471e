/*
 * Order detail calls: each public method builds one form-encoded POST through a fresh Service from
 * ApiClient. It queues the call with the expected bean class, an optional caller tag and true,
 * where the product and store managers pass false. Results are not returned directly.
 */
package com.dranerel.lib.core.service.api;

import com.calrorix.liqws.template.bean.orderdetails.AddCarListBean;
import com.calrorix.liqws.template.bean.orderdetails.CheckInvoicebean;
import com.calrorix.liqws.template.bean.orderdetails.OrderDetailsBean;

import com.dranerel.lib.bean.BaseResponse;
import com.dranerel.lib.net.api.ApiClient;
import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 订单详情页的接口：详情、发票、确认收货、再次购买。
 */
public class OrderApi {

    interface Service {
        @FormUrlEncoded
        @POST("api/Order/queryInvoice")
        Call<CheckInvoicebean> queryInvoice(@Field("orderNo") String orderNo);

        @FormUrlEncoded
        @POST("api/Order/OrderDetailListGetFromOrderID")
        Call<OrderDetailsBean> queryOrderDetail(@Field("orderNo") String orderNo);

        @FormUrlEncoded
        @POST("api/order/OrderReceive")
        Call<BaseResponse> confirmReceipt(@Field("orderNo") String orderNo, @Field("grantCode") String grantCode, @Field("approve") boolean approve, @Field("desc") String desc);

        @FormUrlEncoded
        @POST("api/order/MemberCartAddByOrder")
        Call<AddCarListBean> addToCart(@Field("items") JSONArray items);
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

    public void queryInvoice(String orderNo) {
        // The invoice and detail queries take no tag, so enqueue gets null for both.
        ApiClient.getInstance().enqueue(service().queryInvoice(orderNo), CheckInvoicebean.class, null, true);
    }

    public void queryOrderDetail(String orderNo) {
        ApiClient.getInstance().enqueue(service().queryOrderDetail(orderNo), OrderDetailsBean.class, null, true);
    }

    /** approve：true 确认收货，false 拒收（desc 为拒收原因） */
    public void confirmReceipt(String orderNo, String grantCode, boolean approve, String desc, Object extra) {
        // The reply is parsed as a plain BaseResponse, so success shows as code 1000 through
        // isSuccessCode.
        ApiClient.getInstance().enqueue(service().confirmReceipt(orderNo, grantCode, approve, desc), BaseResponse.class, extra, true);
    }

    /** items：订单商品（itemCode、num）的 JSON 数组 */
    public void addToCart(JSONArray items, Object extra) {
        // Sends the array as the items form field; OrderService.addToCart uses the same endpoint.
        ApiClient.getInstance().enqueue(service().addToCart(items), AddCarListBean.class, extra, true);
    }
}
