/*
 * Serves the message centre: logistics tracking for an order, a page of messages of one type, and
 * the unread message count. Each method builds its Retrofit call and gives it to ApiClient.enqueue
 * with the flag true. Only queryMessageList forwards the caller's extra; the other two pass null.
 */
package com.dranerel.lib.net.user.api;

import com.calrorix.liqws.template.bean.MessageNumBean;
import com.calrorix.liqws.template.bean.logistics.LogisticsTrackingBean;
import com.calrorix.liqws.template.bean.my.LogisAssistantBean;

import com.dranerel.lib.net.api.ApiClient;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 消息中心的接口：物流跟踪、消息列表、未读数。
 */
public class UserApi {

    interface Service {
        @FormUrlEncoded
        @POST("api/Order/OrderLogisticsGetFromOrderID")
        Call<LogisticsTrackingBean> queryLogisticsTracking(@Field("orderNo") String orderNo);

        @FormUrlEncoded
        @POST("api/User/queryMessageList")
        Call<LogisAssistantBean> queryMessageList(@Field("type") String type, @Field("startNum") int startNum, @Field("pageSize") int pageSize);

        @POST("api/User/queryMessageNum")
        Call<MessageNumBean> queryMessageNum();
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

    public void queryLogisticsTracking(String orderNo) {
        ApiClient.getInstance().enqueue(service().queryLogisticsTracking(orderNo), LogisticsTrackingBean.class, null, true);
    }

    /** type：1 物流助手、2 我的资产、3 服务通知 */
    public void queryMessageList(String type, int startNum, int pageSize, Object extra) {
        // type is a String, so a category such as 1 must be passed as "1"; it is sent as a form
        // field unchanged.
        ApiClient.getInstance().enqueue(service().queryMessageList(type, startNum, pageSize), LogisAssistantBean.class, extra, true);
    }

    public void queryMessageNum() {
        ApiClient.getInstance().enqueue(service().queryMessageNum(), MessageNumBean.class, null, true);
    }
}
