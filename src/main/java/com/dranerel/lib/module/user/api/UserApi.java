/*
 * Sends member account requests through the shared ApiClient as form POSTs: SMS and image codes,
 * registration, phone change, profile read and update, account pictures, card binding, unbinding
 * and merging, and a store lookup by coordinates. Each method returns at once; the decoded bean
 * comes back later through the response listener and EventBus. Only changePhone, getUserInfo,
 * getAccountPictures and updateUserInfo ask the listener to send the user to login on a
 * not-logged-in reply; the rest pass false.
 */
package com.dranerel.lib.module.user.api;

import com.calrorix.liqws.template.bean.BeanStoreList;
import com.calrorix.liqws.template.bean.my.AccountPicturesBean;
import com.calrorix.liqws.template.bean.my.BindCardBean;
import com.calrorix.liqws.template.bean.my.ChangePhoneBean;
import com.calrorix.liqws.template.bean.my.ImageCodeBean;
import com.calrorix.liqws.template.bean.my.MergerMemberCardBean;
import com.calrorix.liqws.template.bean.my.RegisterAccountBean;
import com.calrorix.liqws.template.bean.my.UnBindCardBean;
import com.calrorix.liqws.template.bean.my.UpdateUserInfoBean;
import com.calrorix.liqws.template.bean.my.UserInfoBean;
import com.calrorix.liqws.template.bean.user.ValidCodeBean;

import com.dranerel.lib.net.api.ApiClient;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 用户接口（注册、换绑手机、个人资料、零售门店）。返回经 EventBus 送回，extra 为调用方的标记。
 */
public class UserApi {

    interface Service {
        @FormUrlEncoded
        @POST("api/member/MemberChangeMoblie")
        Call<ChangePhoneBean> changePhone(@Field("phone") String phone, @Field("smsCode") String smsCode, @Field("imageCodeId") String imageCodeId, @Field("imageCode") String imageCode);

        @FormUrlEncoded
        @POST("api/member/SendMobileValidateCode")
        Call<ValidCodeBean> sendValidCode(@Field("phone") String phone, @Field("type") String type);

        @FormUrlEncoded
        @POST("api/member/GetValidateCode")
        Call<ImageCodeBean> getImageCode(@Field("phone") String phone, @Field("smsCode") String smsCode);

        /**
         * No member id is sent as a field; the request carries only the headers ApiClient adds
         * from ResponseListener.
         */
        @POST("api/member/MemberInformationGetFromMemberID")
        Call<UserInfoBean> getUserInfo();

        @POST("api/User/getAccountPictures")
        Call<AccountPicturesBean> getAccountPictures();

        @FormUrlEncoded
        @POST("api/User/updateUserInfo")
        Call<UpdateUserInfoBean> updateUserInfo(@Field("nickname") String nickname, @Field("photoUrl") String photoUrl, @Field("sex") int sex, @Field("email") String email, @Field("birthday") String birthday);

        @FormUrlEncoded
        @POST("api/member/MemberRegister")
        Call<RegisterAccountBean> register(@Field("phone") String phone, @Field("password") String password, @Field("passwordAgain") String passwordAgain, @Field("smsCode") String smsCode, @Field("imageCodeId") String imageCodeId, @Field("imageCode") String imageCode);

        @FormUrlEncoded
        @POST("api/User/unbindCard")
        Call<UnBindCardBean> unbindCard(@Field("phone") String phone);

        @FormUrlEncoded
        @POST("api/member/MemberChangeCrmCardCode")
        Call<BindCardBean> bindCard(@Field("memberId") String memberId, @Field("phone") String phone);

        @POST("api/User/mergeMemberCard")
        Call<MergerMemberCardBean> mergeMemberCard();

        @FormUrlEncoded
        @POST("api/Supplier/SupplierGetFromCoOrdinate")
        Call<BeanStoreList> queryStoreList(@Field("longitude") String longitude, @Field("latitude") String latitude, @Field("sourceType") String sourceType, @Field("storeType") String storeType);
    }

    private static UserApi instance;

    public static synchronized UserApi getInstance() {
        if (instance == null) {
            instance = new UserApi();
        }
        return instance;
    }

    private Service service() {
        // Built fresh on each call; throws IllegalStateException before ApiClient.init.
        return ApiClient.getInstance().create(Service.class);
    }

    public void changePhone(String phone, String smsCode, String imageCodeId, String imageCode, Object extra) {
        // toLogin is true, so a not-logged-in reply may redirect to login; extra lets the caller
        // match the ChangePhoneBean to this request.
        ApiClient.getInstance().enqueue(service().changePhone(phone, smsCode, imageCodeId, imageCode), ChangePhoneBean.class, extra, true);
    }

    /** type：验证码用途（REGISTER、CHANGEPHONENEW ……） */
    public void sendValidCode(String phone, String type, Object extra) {
        // toLogin is false here, so a not-logged-in reply is delivered without a login redirect.
        ApiClient.getInstance().enqueue(service().sendValidCode(phone, type), ValidCodeBean.class, extra, false);
    }

    public void getImageCode(String phone, String smsCode, Object extra) {
        ApiClient.getInstance().enqueue(service().getImageCode(phone, smsCode), ImageCodeBean.class, extra, false);
    }

    public void getUserInfo(Object extra) {
        ApiClient.getInstance().enqueue(service().getUserInfo(), UserInfoBean.class, extra, true);
    }

    public void getAccountPictures() {
        // No extra is passed, so the AccountPicturesBean arrives with extra null.
        ApiClient.getInstance().enqueue(service().getAccountPictures(), AccountPicturesBean.class, null, true);
    }

    /** sex：0 未知 1 男 2 女 */
    public void updateUserInfo(String nickname, String photoUrl, int sex, String email, String birthday) {
        ApiClient.getInstance().enqueue(service().updateUserInfo(nickname, photoUrl, sex, email, birthday), UpdateUserInfoBean.class, null, true);
    }

    /** password、passwordAgain 为加密后的密码 */
    public void register(String phone, String password, String passwordAgain, String smsCode, String imageCodeId, String imageCode) {
        // No extra is passed; the reply can be told apart only by its RegisterAccountBean type.
        ApiClient.getInstance().enqueue(service().register(phone, password, passwordAgain, smsCode, imageCodeId, imageCode), RegisterAccountBean.class, null, false);
    }

    public void unbindCard(String phone, Object extra) {
        ApiClient.getInstance().enqueue(service().unbindCard(phone), UnBindCardBean.class, extra, false);
    }

    public void bindCard(String memberId, String phone, Object extra) {
        // memberId and phone both go as form fields; extra tags the BindCardBean.
        ApiClient.getInstance().enqueue(service().bindCard(memberId, phone), BindCardBean.class, extra, false);
    }

    public void mergeMemberCard(Object extra) {
        ApiClient.getInstance().enqueue(service().mergeMemberCard(), MergerMemberCardBean.class, extra, false);
    }

    /** sourceType：门店来源；storeType：门店类型（10 实体店） */
    public void queryStoreList(String longitude, String latitude, String sourceType, String storeType) {
        // Same endpoint as AddressApi.queryStores, but sent with separate coordinate and type
        // fields and decoded as BeanStoreList; extra is null.
        ApiClient.getInstance().enqueue(service().queryStoreList(longitude, latitude, sourceType, storeType), BeanStoreList.class, null, false);
    }
}
