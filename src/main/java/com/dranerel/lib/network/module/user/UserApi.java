/*
 * Each public method builds one call on the nested Service interface and passes it to
 * ApiClient.enqueue with its bean class and false as the last flag. bindWxPhone alone passes null
 * as extra; the rest forward the caller's extra unchanged. bindWxPhone sends the SMS code, the
 * image captcha id and the captcha answer alongside the phone.
 */
package com.dranerel.lib.network.module.user;

import com.calrorix.liqws.template.bean.my.BindCardBean;
import com.calrorix.liqws.template.bean.my.ImageCodeBean;
import com.calrorix.liqws.template.bean.my.MergerMemberCardBean;
import com.calrorix.liqws.template.bean.my.UnBindCardBean;
import com.calrorix.liqws.template.bean.my.WxBindPhoneBean;
import com.calrorix.liqws.template.bean.user.ValidCodeBean;

import com.dranerel.lib.net.api.ApiClient;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 微信登录后的绑定手机、验证码、绑卡与合并会员。
 */
public class UserApi {

    interface Service {
        @FormUrlEncoded
        @POST("api/User/bindWxPhone")
        Call<WxBindPhoneBean> bindWxPhone(@Field("smsCode") String smsCode, @Field("phone") String phone, @Field("imageCodeId") String imageCodeId, @Field("imageCode") String imageCode);

        @FormUrlEncoded
        @POST("api/member/SendMobileValidateCode")
        Call<ValidCodeBean> sendValidCode(@Field("phone") String phone, @Field("type") String type);

        @FormUrlEncoded
        @POST("api/member/GetValidateCode")
        Call<ImageCodeBean> requestImageCode(@Field("phone") String phone, @Field("smsCode") String smsCode);

        @FormUrlEncoded
        @POST("api/User/unbindCard")
        Call<UnBindCardBean> unbindMemberCard(@Field("phone") String phone);

        @FormUrlEncoded
        @POST("api/member/MemberChangeCrmCardCode")
        Call<BindCardBean> bindMemberCard(@Field("memberCard") String memberCard, @Field("phone") String phone);

        @POST("api/User/mergeMemberCard")
        Call<MergerMemberCardBean> mergeMemberCard();
    }

    private static UserApi instance;

    /**
     * Created lazily, once, under the class lock. This class shares its name with the other
     * UserApi classes but not its instance.
     */
    public static synchronized UserApi getInstance() {
        if (instance == null) {
            instance = new UserApi();
        }
        return instance;
    }

    /**
     * A Service implementation is fetched from ApiClient on each request.
     */
    private Service service() {
        return ApiClient.getInstance().create(Service.class);
    }

    /**
     * Passes null as extra, unlike every other method in this class.
     */
    public void bindWxPhone(String smsCode, String phone, String imageCodeId, String imageCode) {
        ApiClient.getInstance().enqueue(service().bindWxPhone(smsCode, phone, imageCodeId, imageCode), WxBindPhoneBean.class, null, false);
    }

    public void sendValidCode(String phone, String type, Object extra) {
        ApiClient.getInstance().enqueue(service().sendValidCode(phone, type), ValidCodeBean.class, extra, false);
    }

    public void requestImageCode(String phone, String smsCode, Object extra) {
        ApiClient.getInstance().enqueue(service().requestImageCode(phone, smsCode), ImageCodeBean.class, extra, false);
    }

    public void unbindMemberCard(String phone, Object extra) {
        ApiClient.getInstance().enqueue(service().unbindMemberCard(phone), UnBindCardBean.class, extra, false);
    }

    public void bindMemberCard(String memberCard, String phone, Object extra) {
        ApiClient.getInstance().enqueue(service().bindMemberCard(memberCard, phone), BindCardBean.class, extra, false);
    }

    /**
     * Has no request data of its own; extra is the only argument, and it goes to enqueue
     * unchanged.
     */
    public void mergeMemberCard(Object extra) {
        ApiClient.getInstance().enqueue(service().mergeMemberCard(), MergerMemberCardBean.class, extra, false);
    }
}
