/*
 * Calls the search endpoints (link words for a keyword, hot search words, and product searches for
 * a promotion or a gift-token coupon) through the shared ApiClient. Each call is a URL-encoded
 * form POST and returns nothing; the decoded bean arrives later through the response listener and
 * EventBus. None of them asks for a login redirect, and only getHotSearch lets the caller tag the
 * reply with extra.
 */
package com.dranerel.lib.module.product.api;

import com.calrorix.liqws.template.bean.BeanProductSearchHotSearch;
import com.calrorix.liqws.template.bean.BeanProductSearchItemList;
import com.calrorix.liqws.template.bean.BeanProductSearchLinkWord;

import com.dranerel.lib.net.api.ApiClient;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 搜索页的接口：联想词、热搜词、活动商品与可用券商品的搜索。
 */
public class ProductApi {

    /**
     * Retrofit interface; each parameter becomes a form field of the given name, and paths are
     * relative to the base URL passed to ApiClient.init.
     */
    interface Service {
        @FormUrlEncoded
        @POST("api/Product/getSearchLinkWords")
        Call<BeanProductSearchLinkWord> getSearchLinkWords(@Field("keyword") String keyword);

        @FormUrlEncoded
        @POST("api/Product/ProductHotSearch")
        Call<BeanProductSearchHotSearch> getHotSearch(@Field("type") int type);

        @FormUrlEncoded
        @POST("api/Product/ProductSearchByPromotion")
        Call<BeanProductSearchItemList> searchActivityProducts(@Field("activityId") String activityId, @Field("categoryId") String categoryId, @Field("keyword") String keyword, @Field("sortType") String sortType, @Field("sortField") String sortField, @Field("startNum") int startNum, @Field("pageSize") int pageSize);

        @FormUrlEncoded
        @POST("api/Product/ProductSearchByGiftToken")
        Call<BeanProductSearchItemList> searchCouponProducts(@Field("sortType") String sortType, @Field("sortField") String sortField, @Field("startNum") int startNum, @Field("pageSize") int pageSize, @Field("couponCode") String couponCode, @Field("keyword") String keyword);
    }

    private static ProductApi instance;

    public static synchronized ProductApi getInstance() {
        if (instance == null) {
            instance = new ProductApi();
        }
        return instance;
    }

    private Service service() {
        // Builds the service on every call, so this throws IllegalStateException if ApiClient.init
        // has not run yet.
        return ApiClient.getInstance().create(Service.class);
    }

    public void getSearchLinkWords(String keyword) {
        // extra is null, so subscribers can tell two keyword replies apart only by their contents.
        ApiClient.getInstance().enqueue(service().getSearchLinkWords(keyword), BeanProductSearchLinkWord.class, null, false);
    }

    public void getHotSearch(int type, Object extra) {
        ApiClient.getInstance().enqueue(service().getHotSearch(type), BeanProductSearchHotSearch.class, extra, false);
    }

    public void searchActivityProducts(String activityId, String categoryId, String keyword, String sortType, String sortField, int startNum, int pageSize) {
        // startNum and pageSize page the result and are passed through unchanged.
        ApiClient.getInstance().enqueue(service().searchActivityProducts(activityId, categoryId, keyword, sortType, sortField, startNum, pageSize), BeanProductSearchItemList.class, null, false);
    }

    public void searchCouponProducts(String sortType, String sortField, int startNum, int pageSize, String couponCode, String keyword) {
        ApiClient.getInstance().enqueue(service().searchCouponProducts(sortType, sortField, startNum, pageSize, couponCode, keyword), BeanProductSearchItemList.class, null, false);
    }
}
