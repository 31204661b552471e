/*
 * Claims a coupon and sets a new password for the member. Both methods build form-encoded Retrofit
 * calls through service() and enqueue them via ApiClient with the reply class, the caller's extra
 * and the flag true. setNewPassword's reply is read only as the shared BaseResponse.
 */
package com.dranerel.lib.net.api.request;

import com.calrorix.liqws.template.bean.my.CouponBean;

import com.dranerel.lib.bean.BaseResponse;
import com.dranerel.lib.net.api.ApiClient;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 领取优惠券与设置新密码。
 */
public class UserApi {

    interface Service {
        @FormUrlEncoded
        @POST("api/member/GiftTokenGiveOut")
        Call<CouponBean> receiveCoupon(@Field("couponId") String couponId, @Field("source") String source, @Field("actMark") String actMark);

        @FormUrlEncoded
        @POST("api/Member/MemberModifyPassword")
        Call<BaseResponse> setNewPassword(@Field("password") String password);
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

    /** source：领取来源（activity 活动页）；actMark：活动标记 */
    public void receiveCoupon(String couponId, String source, String actMark, Object extra) {
        ApiClient.getInstance().enqueue(service().receiveCoupon(couponId, source, actMark), CouponBean.class, extra, true);
    }

    public void setNewPassword(String password, Object extra) {
        ApiClient.getInstance().enqueue(service().setNewPassword(password), BaseResponse.class, extra, true);
    }
}
