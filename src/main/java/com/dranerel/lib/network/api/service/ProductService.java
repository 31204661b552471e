/*
 * Sends the three search-page requests as form POSTs through ApiClient.enqueue, each with false as
 * the last flag: suggestions for a typed keyword, a paged product search and hot search words.
 * Only requestHotSearch passes a caller-supplied extra to enqueue; the other two pass null.
 */
package com.dranerel.lib.network.api.service;

import com.calrorix.liqws.template.bean.BeanProductSearchHotSearch;
import com.calrorix.liqws.template.bean.BeanProductSearchLinkWord;
import com.calrorix.liqws.template.bean.ProductSearchItemListBean;

import com.dranerel.lib.net.api.ApiClient;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 搜索结果页的接口：联想词、商品搜索、热搜词。
 */
public class ProductService {

    interface Service {
        @FormUrlEncoded
        @POST("api/Product/getSearchLinkWords")
        Call<BeanProductSearchLinkWord> requestLinkWords(@Field("keyword") String keyword);

        /**
         * The int fields go into the form as their decimal text, so startNum 20 with pageSize 10
         * becomes "20" and "10".
         */
        @FormUrlEncoded
        @POST("api/Product/ProductSearch")
        Call<ProductSearchItemListBean> searchProducts(@Field("keyword") String keyword, @Field("categoryId") String categoryId, @Field("sortField") String sortField, @Field("sortType") String sortType, @Field("startNum") int startNum, @Field("pageSize") int pageSize);

        @FormUrlEncoded
        @POST("api/Product/ProductHotSearch")
        Call<BeanProductSearchHotSearch> requestHotSearch(@Field("type") int type);
    }

    private static ProductService instance;

    /**
     * Created lazily, once, under the class lock; all callers share the same object.
     */
    public static synchronized ProductService getInstance() {
        if (instance == null) {
            instance = new ProductService();
        }
        return instance;
    }

    /**
     * A fresh Service implementation is requested from ApiClient for each call, and none is held
     * here.
     */
    private Service service() {
        return ApiClient.getInstance().create(Service.class);
    }

    public void requestLinkWords(String keyword) {
        ApiClient.getInstance().enqueue(service().requestLinkWords(keyword), BeanProductSearchLinkWord.class, null, false);
    }

    public void searchProducts(String keyword, String categoryId, String sortField, String sortType, int startNum, int pageSize) {
        ApiClient.getInstance().enqueue(service().searchProducts(keyword, categoryId, sortField, sortType, startNum, pageSize), ProductSearchItemListBean.class, null, false);
    }

    /**
     * extra is handed to enqueue unchanged alongside the call and the result class.
     */
    public void requestHotSearch(int type, Object extra) {
        ApiClient.getInstance().enqueue(service().requestHotSearch(type), BeanProductSearchHotSearch.class, extra, false);
    }
}
