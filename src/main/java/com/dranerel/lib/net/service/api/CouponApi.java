/*
 * Requests the member's coupon list as a DiscountCouponBean. queryCoupons builds the form POST
 * from status, startNum and type, then hands it with the caller's extra to ApiClient.enqueue with
 * the flag true.
 */
package com.dranerel.lib.net.service.api;

import com.calrorix.liqws.template.bean.gift.DiscountCouponBean;

import com.dranerel.lib.net.api.ApiClient;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 我的优惠券列表，返回 DiscountCouponBean。
 */
public class CouponApi {

    interface Service {
        @FormUrlEncoded
        @POST("api/Member/MemberGiftTokenListGetFromMemberID")
        Call<DiscountCouponBean> queryCoupons(@Field("status") String status, @Field("startNum") int startNum, @Field("type") String type);
    }

    private static CouponApi instance;

    /**
     * Lazily creates the single instance under the class lock; later calls return the same object.
     */
    public static synchronized CouponApi getInstance() {
        if (instance == null) {
            instance = new CouponApi();
        }
        return instance;
    }

    private Service service() {
        return ApiClient.getInstance().create(Service.class);
    }

    /** status：received 未使用、used 已使用、expired 已过期；type：券的种类 */
    public void queryCoupons(String status, int startNum, String type, Object extra) {
        ApiClient.getInstance().enqueue(service().queryCoupons(status, startNum, type), DiscountCouponBean.class, extra, true);
    }
}
