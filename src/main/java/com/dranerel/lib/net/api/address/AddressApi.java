/*
 * Manages the member's delivery addresses (list, add, update, delete, set default) and looks up
 * the supplier city list and nearby stores, all as POSTs through the shared ApiClient. Each method
 * returns at once; replies come later through the response listener and EventBus. Address calls
 * pass toLogin true, so a not-logged-in reply can send the user to login, while the city and store
 * queries pass false.
 */
package com.dranerel.lib.net.api.address;

import com.calrorix.liqws.template.bean.addr.BeanAllAddrResponse;
import com.calrorix.liqws.template.bean.addr.BeanCity;
import com.calrorix.liqws.template.bean.addr.BeanDefaultOrDelete;
import com.calrorix.liqws.template.bean.addr.BeanStore;

import com.dranerel.lib.bean.BaseResponse;
import com.dranerel.lib.net.api.ApiClient;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 收货地址接口：列表、新增、修改、删除、设为默认、城市列表与门店。
 */
public class AddressApi {

    interface Service {
        @POST("api/member/MemberReceiveAddrGet")
        Call<BeanAllAddrResponse> getAllAddress();

        @FormUrlEncoded
        @POST("api/Address/setDefaultAddress")
        Call<BeanDefaultOrDelete> setDefaultAddress(@Field("addressId") String addressId);

        @FormUrlEncoded
        @POST("api/member/MemberReceiveAddrDel")
        Call<BeanDefaultOrDelete> deleteAddress(@Field("addressId") String addressId);

        /**
         * Same endpoint as deleteAddress, but decoded as a plain BaseResponse for the overload
         * that takes extra.
         */
        @FormUrlEncoded
        @POST("api/member/MemberReceiveAddrDel")
        Call<BaseResponse> deleteAddressTagged(@Field("addressId") String addressId);

        @FormUrlEncoded
        @POST("api/member/MemberReceiveAddrAdd")
        Call<BaseResponse> addAddress(@Field("receiverName") String receiverName, @Field("receiverPhone") String receiverPhone, @Field("province") String province, @Field("city") String city, @Field("district") String district, @Field("address") String address, @Field("longitude") String longitude, @Field("latitude") String latitude, @Field("markAddress") String markAddress);

        /**
         * Same path as UserApi's store query, but with one combined storeQueryParam field.
         */
        @FormUrlEncoded
        @POST("api/Supplier/SupplierGetFromCoOrdinate")
        Call<BeanStore> queryStores(@Field("storeQueryParam") String storeQueryParam);

        @FormUrlEncoded
        @POST("api/member/MemberReceiveAddrUpdate")
        Call<BaseResponse> updateAddress(@Field("receiverName") String receiverName, @Field("receiverPhone") String receiverPhone, @Field("province") String province, @Field("city") String city, @Field("district") String district, @Field("address") String address, @Field("longitude") String longitude, @Field("latitude") String latitude, @Field("addressId") String addressId, @Field("markAddress") String markAddress);

        @POST("api/Supplier/SupplierCityListGet")
        Call<BeanCity> getCityList();
    }

    private static AddressApi instance;

    public static synchronized AddressApi getInstance() {
        if (instance == null) {
            instance = new AddressApi();
        }
        return instance;
    }

    private Service service() {
        // Built on every call; throws IllegalStateException until ApiClient.init has run.
        return ApiClient.getInstance().create(Service.class);
    }

    public void getAllAddress() {
        ApiClient.getInstance().enqueue(service().getAllAddress(), BeanAllAddrResponse.class, null, true);
    }

    public void setDefaultAddress(String addressId) {
        ApiClient.getInstance().enqueue(service().setDefaultAddress(addressId), BeanDefaultOrDelete.class, null, true);
    }

    public void deleteAddress(String addressId) {
        // The reply arrives as BeanDefaultOrDelete with extra null, the same type
        // setDefaultAddress uses, so subscribers cannot tell the two apart by type alone.
        ApiClient.getInstance().enqueue(service().deleteAddress(addressId), BeanDefaultOrDelete.class, null, true);
    }

    /** markAddress：地图上选的位置 */
    public void addAddress(String receiverName, String receiverPhone, String province, String city, String district, String address, String longitude, String latitude, String markAddress) {
        // The reply is a bare BaseResponse with extra null; updateAddress and the two-argument
        // deleteAddress also reply with BaseResponse, so their extra is what tells them apart.
        ApiClient.getInstance().enqueue(service().addAddress(receiverName, receiverPhone, province, city, district, address, longitude, latitude, markAddress), BaseResponse.class, null, true);
    }

    /** storeQueryParam：UserPrefs.getStoreQueryParam() 给出的门店查询条件 */
    public void queryStores(String storeQueryParam) {
        ApiClient.getInstance().enqueue(service().queryStores(storeQueryParam), BeanStore.class, null, false);
    }

    public void updateAddress(String receiverName, String receiverPhone, String province, String city, String district, String address, String longitude, String latitude, String addressId, String markAddress, Object extra) {
        // markAddress comes after addressId here, unlike in addAddress; extra tags the reply.
        ApiClient.getInstance().enqueue(service().updateAddress(receiverName, receiverPhone, province, city, district, address, longitude, latitude, addressId, markAddress), BaseResponse.class, extra, true);
    }

    public void getCityList() {
        ApiClient.getInstance().enqueue(service().getCityList(), BeanCity.class, null, false);
    }

    /** 删除地址，返回以 BaseResponse（带 extra）送回 */
    public void deleteAddress(String addressId, Object extra) {
        // Uses the BaseResponse variant, so the caller's extra can pick out this delete among
        // other BaseResponse replies.
        ApiClient.getInstance().enqueue(service().deleteAddressTagged(addressId), BaseResponse.class, extra, true);
    }
}
