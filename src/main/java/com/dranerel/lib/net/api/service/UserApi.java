/*
 * Feeds the personal center: member point records, user info, order counts, the favorite product
 * list and logout. Each public method gets a Service from ApiClient, builds the call and enqueues
 * it with the reply class, a null extra and the flag true.
 */
package com.dranerel.lib.net.api.service;

import com.calrorix.liqws.template.bean.my.FavoriteBean;
import com.calrorix.liqws.template.bean.my.OrderNmberBean;
import com.calrorix.liqws.template.bean.my.UserInfoBean;
import com.calrorix.liqws.template.bean.points.MemberRecordsBean;
import com.calrorix.liqws.template.bean.user.ExitLoginBean;

import com.dranerel.lib.net.api.ApiClient;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 个人中心的接口：用户信息、订单数量、积分记录、收藏商品、退出登录。
 */
public class UserApi {

    interface Service {
        @FormUrlEncoded
        @POST("api/User/requestMemberRecords")
        Call<MemberRecordsBean> requestMemberRecords(@Field("memberId") String memberId, @Field("startNum") int startNum, @Field("pageSize") int pageSize);

        /**
         * Posts an empty body; this class itself clears no local login state.
         */
        @POST("api/member/MemberLoginOut")
        Call<ExitLoginBean> logout();

        @POST("api/member/MemberInformationGetFromMemberID")
        Call<UserInfoBean> requestUserInfo();

        @POST("api/User/requestOrderNumber")
        Call<OrderNmberBean> requestOrderNumber();

        @FormUrlEncoded
        @POST("api/member/MemberFollowProductPageListGet")
        Call<FavoriteBean> requestFavoriteList(@Field("startNum") int startNum, @Field("pageSize") int pageSize);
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

    public void requestMemberRecords(String memberId, int startNum, int pageSize) {
        ApiClient.getInstance().enqueue(service().requestMemberRecords(memberId, startNum, pageSize), MemberRecordsBean.class, null, true);
    }

    public void logout() {
        ApiClient.getInstance().enqueue(service().logout(), ExitLoginBean.class, null, true);
    }

    public void requestUserInfo() {
        ApiClient.getInstance().enqueue(service().requestUserInfo(), UserInfoBean.class, null, true);
    }

    public void requestOrderNumber() {
        ApiClient.getInstance().enqueue(service().requestOrderNumber(), OrderNmberBean.class, null, true);
    }

    public void requestFavoriteList(int startNum, int pageSize) {
        ApiClient.getInstance().enqueue(service().requestFavoriteList(startNum, pageSize), FavoriteBean.class, null, true);
    }
}
