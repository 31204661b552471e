/*
 * Carries the member account requests: password, member-card and WeChat login, registration, SMS
 * and image codes, phone and card binding, member merging, gift cards, invoice details, cars and
 * parking payment. Each public method gets a Service from ApiClient via service(), builds the
 * Retrofit call and passes it to ApiClient.enqueue. The call goes with the reply class, the
 * caller's extra or null, and a flag. That flag is false for every method from login through
 * mergeMemberCard except bindPhone, and true for bindPhone and every method from addGiftCard on.
 * Several groups of interface methods post to the same path with the same fields and the same
 * reply class, so they differ only in which public method a caller uses.
 */
package com.dranerel.lib.net.api.user;

import com.calrorix.liqws.template.bean.gift.AddGiftCardBean;
import com.calrorix.liqws.template.bean.gift.GiftCardBean;
import com.calrorix.liqws.template.bean.gift.GiftCardRecordBean;
import com.calrorix.liqws.template.bean.my.BindCarListBean;
import com.calrorix.liqws.template.bean.my.BindCardBean;
import com.calrorix.liqws.template.bean.my.ChangePhoneBean;
import com.calrorix.liqws.template.bean.my.ImageCodeBean;
import com.calrorix.liqws.template.bean.my.MemberCardCodeBean;
import com.calrorix.liqws.template.bean.my.MemberCardLoginBean;
import com.calrorix.liqws.template.bean.my.MerchantBean;
import com.calrorix.liqws.template.bean.my.MergerMemberCardBean;
import com.calrorix.liqws.template.bean.my.ParkPaymentInfoBean;
import com.calrorix.liqws.template.bean.my.ParkPaymentOrderBean;
import com.calrorix.liqws.template.bean.my.UnBindCardBean;
import com.calrorix.liqws.template.bean.my.UserInfoBean;
import com.calrorix.liqws.template.bean.my.WeChatBean;
import com.calrorix.liqws.template.bean.orderdetails.InvoiceInfoBean;
import com.calrorix.liqws.template.bean.orderdetails.InvoiceInformationBean;
import com.calrorix.liqws.template.bean.points.MemberCardBean;
import com.calrorix.liqws.template.bean.user.UserLoginBean;
import com.calrorix.liqws.template.bean.user.UserRegisterBean;
import com.calrorix.liqws.template.bean.user.ValidCodeBean;

import com.dranerel.lib.bean.BaseResponse;
import com.dranerel.lib.net.api.ApiClient;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 用户接口：登录（密码、会员卡、微信）、注册、验证码、绑卡与合并会员、礼品卡、会员卡、发票信息、停车缴费。
 * 返回经 EventBus 送回，extra 为调用方的标记。
 */
public class UserApi {

    interface Service {
        /**
         * imageCodeId and imageCode are plain String fields. Passing null for both leaves them out
         * of the form, so the request then carries only phone and password.
         */
        @FormUrlEncoded
        @POST("api/Member/MemberLogin")
        Call<UserLoginBean> login(@Field("phone") String phone, @Field("password") String password, @Field("imageCodeId") String imageCodeId, @Field("imageCode") String imageCode);

        /**
         * loginByWechat and wechatLogin post the same code field to the same path and both parse
         * into WeChatBean; nothing in this class treats them differently.
         */
        @FormUrlEncoded
        @POST("api/User/loginByWechat")
        Call<WeChatBean> loginByWechat(@Field("code") String code);

        @FormUrlEncoded
        @POST("api/User/loginByWechat")
        Call<WeChatBean> wechatLogin(@Field("code") String code);

        @FormUrlEncoded
        @POST("api/member/MemberRegister")
        Call<UserRegisterBean> register(@Field("phone") String phone, @Field("smsCode") String smsCode, @Field("imageCodeId") String imageCodeId, @Field("imageCode") String imageCode);

        /**
         * sendValidCode and sendLoginCode build identical requests, so only the type value a
         * caller passes makes them differ on the wire.
         */
        @FormUrlEncoded
        @POST("api/member/SendMobileValidateCode")
        Call<ValidCodeBean> sendValidCode(@Field("phone") String phone, @Field("type") String type);

        @FormUrlEncoded
        @POST("api/member/SendMobileValidateCode")
        Call<ValidCodeBean> sendLoginCode(@Field("phone") String phone, @Field("type") String type);

        @FormUrlEncoded
        @POST("api/User/sendMemberCardCode")
        Call<MemberCardCodeBean> sendMemberCardCode(@Field("memberCard") String memberCard, @Field("phone") String phone);

        @FormUrlEncoded
        @POST("api/User/loginMember")
        Call<MemberCardLoginBean> loginMember(@Field("memberCard") String memberCard, @Field("phone") String phone, @Field("smsCode") String smsCode, @Field("imageCodeId") String imageCodeId, @Field("imageCode") String imageCode);

        /**
         * getImageCode and requestImageCode are the same request to GetValidateCode with phone and
         * smsCode, and both are parsed as ImageCodeBean.
         */
        @FormUrlEncoded
        @POST("api/member/GetValidateCode")
        Call<ImageCodeBean> getImageCode(@Field("phone") String phone, @Field("smsCode") String smsCode);

        @FormUrlEncoded
        @POST("api/member/GetValidateCode")
        Call<ImageCodeBean> requestImageCode(@Field("phone") String phone, @Field("smsCode") String smsCode);

        /**
         * Parses the reply only as BaseResponse, as setNewPassword and updateIdCard do in the
         * other classes.
         */
        @FormUrlEncoded
        @POST("api/User/bindPhone")
        Call<BaseResponse> bindPhone(@Field("phone") String phone, @Field("smsCode") String smsCode, @Field("imageCodeId") String imageCodeId, @Field("imageCode") String imageCode);

        /**
         * bindMemberCard, bindCardLogin and bindCard are three names for one request: the same
         * path, the same memberCard and phone fields and the same BindCardBean reply.
         */
        @FormUrlEncoded
        @POST("api/member/MemberChangeCrmCardCode")
        Call<BindCardBean> bindMemberCard(@Field("memberCard") String memberCard, @Field("phone") String phone);

        @FormUrlEncoded
        @POST("api/member/MemberChangeCrmCardCode")
        Call<BindCardBean> bindCardLogin(@Field("memberCard") String memberCard, @Field("phone") String phone);

        @FormUrlEncoded
        @POST("api/member/MemberChangeCrmCardCode")
        Call<BindCardBean> bindCard(@Field("memberCard") String memberCard, @Field("phone") String phone);

        /**
         * The three unbind methods likewise share one path, the phone field and UnBindCardBean; no
         * card number is sent.
         */
        @FormUrlEncoded
        @POST("api/User/unbindCard")
        Call<UnBindCardBean> unbindMemberCard(@Field("phone") String phone);

        @FormUrlEncoded
        @POST("api/User/unbindCard")
        Call<UnBindCardBean> unbindCardLogin(@Field("phone") String phone);

        @FormUrlEncoded
        @POST("api/User/unbindCard")
        Call<UnBindCardBean> unBindCard(@Field("phone") String phone);

        /**
         * mergeMember and mergeMemberCard send the same empty POST and both read
         * MergerMemberCardBean.
         */
        @POST("api/User/mergeMemberCard")
        Call<MergerMemberCardBean> mergeMember();

        @POST("api/User/mergeMemberCard")
        Call<MergerMemberCardBean> mergeMemberCard();

        /**
         * The card number is a String, so it is sent as given, leading zeros included.
         */
        @FormUrlEncoded
        @POST("api/User/addGiftCard")
        Call<AddGiftCardBean> addGiftCard(@Field("cardNumber") String cardNumber, @Field("password") String password);

        @FormUrlEncoded
        @POST("api/member/MemberCheckChangeMobileVerifyCode")
        Call<ChangePhoneBean> verifyOldPhone(@Field("phone") String phone, @Field("smsCode") String smsCode, @Field("imageCodeId") String imageCodeId, @Field("imageCode") String imageCode);

        /**
         * Paging uses startNum plus pageSize, both sent as decimal text.
         */
        @FormUrlEncoded
        @POST("api/Member/MemberGiftCardListGetFromMemberID")
        Call<GiftCardBean> queryGiftCardList(@Field("startNum") int startNum, @Field("pageSize") int pageSize);

        @FormUrlEncoded
        @POST("api/Member/MemberGiftCardUseDetailListGetFromID")
        Call<GiftCardRecordBean> queryGiftCardRecords(@Field("giftCardId") String giftCardId);

        /**
         * Same path and UserInfoBean class as requestUserInfo in the service package's UserApi.
         */
        @POST("api/member/MemberInformationGetFromMemberID")
        Call<UserInfoBean> queryUserInfo();

        @FormUrlEncoded
        @POST("api/member/MemberCardInfo")
        Call<MemberCardBean> queryMemberCardNumber(@Field("memberId") String memberId);

        @FormUrlEncoded
        @POST("api/User/getFavoriteMerchantList")
        Call<MerchantBean> getFavoriteMerchantList(@Field("startNum") int startNum, @Field("pageSize") int pageSize);

        @POST("api/Order/MemberInvoiceInvoiceListGet")
        Call<InvoiceInfoBean> getInvoiceInfo();

        /**
         * All eight values are String fields; any passed as null, such as unused company fields,
         * is omitted from the form by Retrofit.
         */
        @FormUrlEncoded
        @POST("api/order/MemberInvoiceAdd")
        Call<InvoiceInformationBean> submitInvoice(@Field("invoiceType") String invoiceType, @Field("invoiceTitle") String invoiceTitle, @Field("taxNumber") String taxNumber, @Field("companyAddress") String companyAddress, @Field("openBank") String openBank, @Field("bankAccount") String bankAccount, @Field("email") String email, @Field("infoId") String infoId);

        @POST("api/User/queryCarList")
        Call<BindCarListBean> getCarList();

        /**
         * carNumber and couponCode are also fields of createParkPaymentOrder; parkCode is sent
         * only here.
         */
        @FormUrlEncoded
        @POST("api/User/queryParkPaymentInfo")
        Call<ParkPaymentInfoBean> queryParkPaymentInfo(@Field("carNumber") String carNumber, @Field("parkCode") String parkCode, @Field("couponCode") String couponCode);

        /**
         * usePark is a String, not a boolean, so the caller supplies the exact text to post.
         */
        @FormUrlEncoded
        @POST("api/User/createParkPaymentOrder")
        Call<ParkPaymentOrderBean> createParkPaymentOrder(@Field("carNumber") String carNumber, @Field("couponCode") String couponCode, @Field("usePark") String usePark);
    }

    private static UserApi instance;

    /**
     * Lazily creates the shared instance; synchronized keeps concurrent first calls from each
     * building one.
     */
    public static synchronized UserApi getInstance() {
        if (instance == null) {
            instance = new UserApi();
        }
        return instance;
    }

    /**
     * Fetches a Service from ApiClient on every request; none is stored in this class.
     */
    private Service service() {
        return ApiClient.getInstance().create(Service.class);
    }

    /** password 为加密后的密码；imageCodeId、imageCode 为图形验证码（输错多次后才要） */
    public void login(String phone, String password, String imageCodeId, String imageCode) {
        // Passes null for extra, unlike loginByWechat, which forwards the caller's value.
        ApiClient.getInstance().enqueue(service().login(phone, password, imageCodeId, imageCode), UserLoginBean.class, null, false);
    }

    public void loginByWechat(String code, Object extra) {
        ApiClient.getInstance().enqueue(service().loginByWechat(code), WeChatBean.class, extra, false);
    }

    /**
     * Hands enqueue the same arguments as loginByWechat, including WeChatBean and false; only the
     * caller's extra can differ.
     */
    public void wechatLogin(String code, Object extra) {
        ApiClient.getInstance().enqueue(service().wechatLogin(code), WeChatBean.class, extra, false);
    }

    public void register(String phone, String smsCode, String imageCodeId, String imageCode) {
        ApiClient.getInstance().enqueue(service().register(phone, smsCode, imageCodeId, imageCode), UserRegisterBean.class, null, false);
    }

    /** type：验证码用途（SPEED 快速注册 ……） */
    public void sendValidCode(String phone, String type, Object extra) {
        ApiClient.getInstance().enqueue(service().sendValidCode(phone, type), ValidCodeBean.class, extra, false);
    }

    public void sendLoginCode(String phone, String type, Object extra) {
        // Identical to sendValidCode in request, reply class and enqueue arguments.
        ApiClient.getInstance().enqueue(service().sendLoginCode(phone, type), ValidCodeBean.class, extra, false);
    }

    public void sendMemberCardCode(String memberCard, String phone) {
        ApiClient.getInstance().enqueue(service().sendMemberCardCode(memberCard, phone), MemberCardCodeBean.class, null, false);
    }

    public void loginMember(String memberCard, String phone, String smsCode, String imageCodeId, String imageCode) {
        ApiClient.getInstance().enqueue(service().loginMember(memberCard, phone, smsCode, imageCodeId, imageCode), MemberCardLoginBean.class, null, false);
    }

    public void getImageCode(String phone, String smsCode, Object extra) {
        ApiClient.getInstance().enqueue(service().getImageCode(phone, smsCode), ImageCodeBean.class, extra, false);
    }

    public void requestImageCode(String phone, String smsCode, Object extra) {
        ApiClient.getInstance().enqueue(service().requestImageCode(phone, smsCode), ImageCodeBean.class, extra, false);
    }

    public void bindPhone(String phone, String smsCode, String imageCodeId, String imageCode, Object extra) {
        // The only binding call enqueued with true; the card bind, unbind and merge methods around
        // it pass false.
        ApiClient.getInstance().enqueue(service().bindPhone(phone, smsCode, imageCodeId, imageCode), BaseResponse.class, extra, true);
    }

    public void bindMemberCard(String memberCard, String phone, Object extra) {
        ApiClient.getInstance().enqueue(service().bindMemberCard(memberCard, phone), BindCardBean.class, extra, false);
    }

    public void bindCardLogin(String memberCard, String phone, Object extra) {
        ApiClient.getInstance().enqueue(service().bindCardLogin(memberCard, phone), BindCardBean.class, extra, false);
    }

    public void bindCard(String memberCard, String phone, Object extra) {
        // The three bind methods give enqueue the same call, class and flag, so extra is the only
        // argument that can differ between them.
        ApiClient.getInstance().enqueue(service().bindCard(memberCard, phone), BindCardBean.class, extra, false);
    }

    public void unbindMemberCard(String phone, Object extra) {
        ApiClient.getInstance().enqueue(service().unbindMemberCard(phone), UnBindCardBean.class, extra, false);
    }

    public void unbindCardLogin(String phone, Object extra) {
        ApiClient.getInstance().enqueue(service().unbindCardLogin(phone), UnBindCardBean.class, extra, false);
    }

    public void unBindCard(String phone, Object extra) {
        ApiClient.getInstance().enqueue(service().unBindCard(phone), UnBindCardBean.class, extra, false);
    }

    public void mergeMember(Object extra) {
        ApiClient.getInstance().enqueue(service().mergeMember(), MergerMemberCardBean.class, extra, false);
    }

    public void mergeMemberCard(Object extra) {
        ApiClient.getInstance().enqueue(service().mergeMemberCard(), MergerMemberCardBean.class, extra, false);
    }

    /** password 为加密后的密码 */
    public void addGiftCard(String cardNumber, String password) {
        ApiClient.getInstance().enqueue(service().addGiftCard(cardNumber, password), AddGiftCardBean.class, null, true);
    }

    public void verifyOldPhone(String phone, String smsCode, String imageCodeId, String imageCode, Object extra) {
        ApiClient.getInstance().enqueue(service().verifyOldPhone(phone, smsCode, imageCodeId, imageCode), ChangePhoneBean.class, extra, true);
    }

    public void queryGiftCardList(int startNum, int pageSize) {
        ApiClient.getInstance().enqueue(service().queryGiftCardList(startNum, pageSize), GiftCardBean.class, null, true);
    }

    public void queryGiftCardRecords(String giftCardId) {
        ApiClient.getInstance().enqueue(service().queryGiftCardRecords(giftCardId), GiftCardRecordBean.class, null, true);
    }

    public void queryUserInfo(Object extra) {
        // Forwards extra, while requestUserInfo in the service package always passes null for the
        // same request.
        ApiClient.getInstance().enqueue(service().queryUserInfo(), UserInfoBean.class, extra, true);
    }

    public void queryMemberCardNumber(String memberId) {
        ApiClient.getInstance().enqueue(service().queryMemberCardNumber(memberId), MemberCardBean.class, null, true);
    }

    public void getFavoriteMerchantList(int startNum, int pageSize) {
        ApiClient.getInstance().enqueue(service().getFavoriteMerchantList(startNum, pageSize), MerchantBean.class, null, true);
    }

    public void getInvoiceInfo() {
        ApiClient.getInstance().enqueue(service().getInvoiceInfo(), InvoiceInfoBean.class, null, true);
    }

    /** invoiceType：COM 单位、USER 个人；infoId：已保存的发票信息（修改时） */
    public void submitInvoice(String invoiceType, String invoiceTitle, String taxNumber, String companyAddress, String openBank, String bankAccount, String email, String infoId) {
        // Arguments are forwarded in declaration order. All of them are Strings, so swapping two
        // still compiles but posts each value under the wrong field.
        ApiClient.getInstance().enqueue(service().submitInvoice(invoiceType, invoiceTitle, taxNumber, companyAddress, openBank, bankAccount, email, infoId), InvoiceInformationBean.class, null, true);
    }

    public void getCarList(Object extra) {
        ApiClient.getInstance().enqueue(service().getCarList(), BindCarListBean.class, extra, true);
    }

    public void queryParkPaymentInfo(String carNumber, String parkCode, String couponCode, Object extra) {
        // Each String is posted as given, and a null couponCode is omitted rather than sent empty.
        ApiClient.getInstance().enqueue(service().queryParkPaymentInfo(carNumber, parkCode, couponCode), ParkPaymentInfoBean.class, extra, true);
    }

    /** usePark：是否使用停车券（"1" 使用） */
    public void createParkPaymentOrder(String carNumber, String couponCode, String usePark, Object extra) {
        ApiClient.getInstance().enqueue(service().createParkPaymentOrder(carNumber, couponCode, usePark), ParkPaymentOrderBean.class, extra, true);
    }
}
