/*
 * Backs the merchant home page: store details, a page of goods, store activities, the favorite
 * status, and adding or removing a favorite. The four read calls pass a null extra and the flag
 * false to ApiClient.enqueue. collect and cancelCollect pass the caller's extra and true instead.
 * Every request carries storeCode and merchantCode as form fields. collect and cancelCollect parse
 * into the base BaseResponse class rather than a specific bean.
 */
package com.dranerel.lib.net.service.impl;

import com.calrorix.liqws.template.bean.commercial.CommerialGoodsBean;
import com.calrorix.liqws.template.bean.commercial.ConfigBean;
import com.calrorix.liqws.template.bean.commercial.MerActivityBean;
import com.calrorix.liqws.template.bean.commercial.MerDetailsBean;

import com.dranerel.lib.bean.BaseResponse;
import com.dranerel.lib.net.api.ApiClient;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 商户首页的接口：商户详情、商品、活动、商品分类配置、收藏与取消收藏。
 */
public class MerchantService {

    interface Service {
        @FormUrlEncoded
        @POST("api/Merchant/getStoreDetails")
        Call<MerDetailsBean> getStoreDetails(@Field("storeCode") String storeCode, @Field("merchantCode") String merchantCode);

        @FormUrlEncoded
        @POST("api/Merchant/getGoods")
        Call<CommerialGoodsBean> getGoods(@Field("titleCode") String titleCode, @Field("titleType") String titleType, @Field("sortField") String sortField, @Field("sortType") String sortType, @Field("startNum") int startNum, @Field("pageSize") int pageSize, @Field("storeCode") String storeCode, @Field("merchantCode") String merchantCode);

        @FormUrlEncoded
        @POST("api/Merchant/getStoreActivity")
        Call<MerActivityBean> getStoreActivity(@Field("storeCode") String storeCode, @Field("merchantCode") String merchantCode);

        @FormUrlEncoded
        @POST("api/Merchant/getFavoriteStatus")
        Call<ConfigBean> getFavoriteStatus(@Field("storeCode") String storeCode, @Field("merchantCode") String merchantCode);

        /**
         * collect and cancelCollect send identical fields; only the endpoint path tells the server
         * whether to add or remove the favorite.
         */
        @FormUrlEncoded
        @POST("api/Merchant/collect")
        Call<BaseResponse> collect(@Field("type") String type, @Field("storeCode") String storeCode, @Field("merchantCode") String merchantCode);

        @FormUrlEncoded
        @POST("api/Merchant/cancelCollect")
        Call<BaseResponse> cancelCollect(@Field("type") String type, @Field("storeCode") String storeCode, @Field("merchantCode") String merchantCode);
    }

    private static MerchantService instance;

    /**
     * Synchronized lazy creation; the instance then lives in the static field for as long as the
     * class stays loaded.
     */
    public static synchronized MerchantService getInstance() {
        if (instance == null) {
            instance = new MerchantService();
        }
        return instance;
    }

    private Service service() {
        return ApiClient.getInstance().create(Service.class);
    }

    public void getStoreDetails(String storeCode, String merchantCode) {
        ApiClient.getInstance().enqueue(service().getStoreDetails(storeCode, merchantCode), MerDetailsBean.class, null, false);
    }

    public void getGoods(String titleCode, String titleType, String sortField, String sortType, int startNum, int pageSize, String storeCode, String merchantCode) {
        // startNum and pageSize are sent unchanged, with no check for negative or zero values.
        ApiClient.getInstance().enqueue(service().getGoods(titleCode, titleType, sortField, sortType, startNum, pageSize, storeCode, merchantCode), CommerialGoodsBean.class, null, false);
    }

    public void getStoreActivity(String storeCode, String merchantCode) {
        ApiClient.getInstance().enqueue(service().getStoreActivity(storeCode, merchantCode), MerActivityBean.class, null, false);
    }

    public void getFavoriteStatus(String storeCode, String merchantCode) {
        ApiClient.getInstance().enqueue(service().getFavoriteStatus(storeCode, merchantCode), ConfigBean.class, null, false);
    }

    /** type：收藏的种类 */
    public void collect(String type, String storeCode, String merchantCode, Object extra) {
        // BaseResponse.class is passed, so enqueue parses the reply into the base response type
        // alone.
        ApiClient.getInstance().enqueue(service().collect(type, storeCode, merchantCode), BaseResponse.class, extra, true);
    }

    public void cancelCollect(String type, String storeCode, String merchantCode, Object extra) {
        ApiClient.getInstance().enqueue(service().cancelCollect(type, storeCode, merchantCode), BaseResponse.class, extra, true);
    }
}
