/*
 * Sends change-purse listing, password change and verification-code requests as form POSTs through
 * ApiClient.enqueue. The list and the password change pass null as extra and true as the last
 * flag. sendValidCode and getImageCode forward the caller's extra with false. changePwdByPhone
 * carries the phone, the SMS code and the image captcha id and answer, but no new password.
 */
package com.dranerel.lib.network.service.user;

import com.calrorix.liqws.template.bean.my.ChangePhoneBean;
import com.calrorix.liqws.template.bean.my.ImageCodeBean;
import com.calrorix.liqws.template.bean.points.ChangePurseBean;
import com.calrorix.liqws.template.bean.user.ValidCodeBean;

import com.dranerel.lib.net.api.ApiClient;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 零钱明细、修改密码与验证码。
 */
public class UserApi {

    /**
     * Each endpoint is form-encoded. The captcha and SMS paths match those used by the other
     * UserApi classes.
     */
    interface Service {
        @FormUrlEncoded
        @POST("api/User/getChangePurseList")
        Call<ChangePurseBean> getChangePurseList(@Field("startNum") int startNum, @Field("pageSize") int pageSize);

        @FormUrlEncoded
        @POST("api/Member/MemberModifyPassword")
        Call<ChangePhoneBean> changePwdByPhone(@Field("phone") String phone, @Field("smsCode") String smsCode, @Field("imageCodeId") String imageCodeId, @Field("imageCode") String imageCode);

        @FormUrlEncoded
        @POST("api/member/SendMobileValidateCode")
        Call<ValidCodeBean> sendValidCode(@Field("phone") String phone, @Field("type") String type);

        @FormUrlEncoded
        @POST("api/member/GetValidateCode")
        Call<ImageCodeBean> getImageCode(@Field("phone") String phone, @Field("smsCode") String smsCode);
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
     * Gets a fresh Service implementation from ApiClient for each call.
     */
    private Service service() {
        return ApiClient.getInstance().create(Service.class);
    }

    /**
     * startNum and pageSize are written into the form as decimal text, so 20 and 10 give "20" and
     * "10".
     */
    public void getChangePurseList(int startNum, int pageSize) {
        ApiClient.getInstance().enqueue(service().getChangePurseList(startNum, pageSize), ChangePurseBean.class, null, true);
    }

    public void changePwdByPhone(String phone, String smsCode, String imageCodeId, String imageCode) {
        ApiClient.getInstance().enqueue(service().changePwdByPhone(phone, smsCode, imageCodeId, imageCode), ChangePhoneBean.class, null, true);
    }

    public void sendValidCode(String phone, String type, Object extra) {
        ApiClient.getInstance().enqueue(service().sendValidCode(phone, type), ValidCodeBean.class, extra, false);
    }

    public void getImageCode(String phone, String smsCode, Object extra) {
        ApiClient.getInstance().enqueue(service().getImageCode(phone, smsCode), ImageCodeBean.class, extra, false);
    }
}
