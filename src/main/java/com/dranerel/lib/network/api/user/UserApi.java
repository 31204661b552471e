/*
 * Sends password reset, SMS code, image captcha and message-list requests as form POSTs through
 * ApiClient.enqueue, passing the caller's extra along with each. The three verification endpoints
 * use false as the last flag and the message list uses true. resetPassword sends the SMS code, the
 * image captcha id and the captcha answer as form fields next to the phone and the new password.
 */
package com.dranerel.lib.network.api.user;

import com.calrorix.liqws.template.bean.my.ImageCodeBean;
import com.calrorix.liqws.template.bean.my.LogisAssistantBean;
import com.calrorix.liqws.template.bean.user.ForgetPwdBean;
import com.calrorix.liqws.template.bean.user.ValidCodeBean;

import com.dranerel.lib.net.api.ApiClient;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 找回密码与消息列表。
 */
public class UserApi {

    /**
     * Each endpoint is form-encoded. sendValidCode and getImageCode hit the same paths as the
     * matching methods in the other UserApi classes.
     */
    interface Service {
        @FormUrlEncoded
        @POST("api/member/MemberPassWordBack")
        Call<ForgetPwdBean> resetPassword(@Field("password") String password, @Field("phone") String phone, @Field("smsCode") String smsCode, @Field("imageCodeId") String imageCodeId, @Field("imageCode") String imageCode);

        @FormUrlEncoded
        @POST("api/member/SendMobileValidateCode")
        Call<ValidCodeBean> sendValidCode(@Field("phone") String phone, @Field("type") String type);

        @FormUrlEncoded
        @POST("api/member/GetValidateCode")
        Call<ImageCodeBean> getImageCode(@Field("phone") String phone, @Field("smsCode") String smsCode);

        @FormUrlEncoded
        @POST("api/User/queryMessageList")
        Call<LogisAssistantBean> queryMessageList(@Field("type") String type, @Field("startNum") int startNum, @Field("pageSize") int pageSize);
    }

    private static UserApi instance;

    /**
     * Created lazily, once, under the class lock.
     */
    public static synchronized UserApi getInstance() {
        if (instance == null) {
            instance = new UserApi();
        }
        return instance;
    }

    /**
     * Requests a new Service implementation from ApiClient on each call.
     */
    private Service service() {
        return ApiClient.getInstance().create(Service.class);
    }

    /** password 为加密后的新密码 */
    public void resetPassword(String password, String phone, String smsCode, String imageCodeId, String imageCode, Object extra) {
        ApiClient.getInstance().enqueue(service().resetPassword(password, phone, smsCode, imageCodeId, imageCode), ForgetPwdBean.class, extra, false);
    }

    public void sendValidCode(String phone, String type, Object extra) {
        ApiClient.getInstance().enqueue(service().sendValidCode(phone, type), ValidCodeBean.class, extra, false);
    }

    public void getImageCode(String phone, String smsCode, Object extra) {
        ApiClient.getInstance().enqueue(service().getImageCode(phone, smsCode), ImageCodeBean.class, extra, false);
    }

    /**
     * startNum and pageSize go into the form as decimal text, so 0 and 10 become "0" and "10".
     */
    public void queryMessageList(String type, int startNum, int pageSize, Object extra) {
        ApiClient.getInstance().enqueue(service().queryMessageList(type, startNum, pageSize), LogisAssistantBean.class, extra, true);
    }
}
