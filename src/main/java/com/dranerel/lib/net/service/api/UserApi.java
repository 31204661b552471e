/*
 * Redeems a coupon code. exchangeCoupon posts the code as a form field and hands the Call to
 * ApiClient.enqueue with a null extra and the flag true, to be parsed as ExchangeCouponBean.
 */
package com.dranerel.lib.net.service.api;

import com.calrorix.liqws.template.bean.my.ExchangeCouponBean;

import com.dranerel.lib.net.api.ApiClient;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 兑换优惠券，返回 ExchangeCouponBean。
 */
public class UserApi {

    interface Service {
        @FormUrlEncoded
        @POST("api/member/GiftTokenGiveOutWithCode")
        Call<ExchangeCouponBean> exchangeCoupon(@Field("code") String code);
    }

    private static UserApi instance;

    /**
     * Lazy, synchronized singleton; the class has no other state, so every caller shares the same
     * object.
     */
    public static synchronized UserApi getInstance() {
        if (instance == null) {
            instance = new UserApi();
        }
        return instance;
    }

    private Service service() {
        return ApiClient.getInstance().create(Service.class);
    }

    public void exchangeCoupon(String code) {
        ApiClient.getInstance().enqueue(service().exchangeCoupon(code), ExchangeCouponBean.class, null, true);
    }
}
