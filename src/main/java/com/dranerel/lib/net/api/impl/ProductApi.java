/*
 * Queries a store's floors and merchants and the supplier's category tree (top-level classes by
 * level, child classes by parent id) through the shared ApiClient as form POSTs. Replies come back
 * later through the response listener and EventBus with extra null and no login redirect, so
 * subscribers tell them apart only by response type.
 */
package com.dranerel.lib.net.api.impl;

import com.calrorix.liqws.template.bean.commercial.CommerialHomeDataBean;
import com.calrorix.liqws.template.bean.commercial.FloorBean;
import com.calrorix.liqws.template.bean.product.ProductCatogryBean;
import com.calrorix.liqws.template.bean.product.ProductSecondCatogryBean;

import com.dranerel.lib.net.api.ApiClient;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 商户与类目接口：楼层、商户列表、一级与二级类目。
 */
public class ProductApi {

    /**
     * Shares its simple name with the search ProductApi in the module package; imports decide
     * which one a caller gets.
     */
    interface Service {
        @FormUrlEncoded
        @POST("api/Product/queryMerchants")
        Call<CommerialHomeDataBean> queryMerchants(@Field("storeAddress") String storeAddress, @Field("storey") String storey, @Field("startNum") int startNum, @Field("pageSize") int pageSize);

        @FormUrlEncoded
        @POST("api/Product/queryFloors")
        Call<FloorBean> queryFloors(@Field("storeAddress") String storeAddress);

        @FormUrlEncoded
        @POST("api/Supplier/SupplierClassShowListGet")
        Call<ProductCatogryBean> queryTopCategories(@Field("level") String level);

        @FormUrlEncoded
        @POST("api/Supplier/SupplierClassGetFromFID")
        Call<ProductSecondCatogryBean> querySubCategories(@Field("level") String level, @Field("parentId") String parentId);
    }

    private static ProductApi instance;

    public static synchronized ProductApi getInstance() {
        if (instance == null) {
            instance = new ProductApi();
        }
        return instance;
    }

    private Service service() {
        // Built on every call; throws IllegalStateException before ApiClient.init.
        return ApiClient.getInstance().create(Service.class);
    }

    public void queryMerchants(String storeAddress, String storey, int startNum, int pageSize) {
        // startNum and pageSize page the merchant list and are passed through unchanged.
        ApiClient.getInstance().enqueue(service().queryMerchants(storeAddress, storey, startNum, pageSize), CommerialHomeDataBean.class, null, false);
    }

    public void queryFloors(String storeAddress) {
        ApiClient.getInstance().enqueue(service().queryFloors(storeAddress), FloorBean.class, null, false);
    }

    /** level：类目级别（1 一级） */
    public void queryTopCategories(String level) {
        ApiClient.getInstance().enqueue(service().queryTopCategories(level), ProductCatogryBean.class, null, false);
    }

    public void querySubCategories(String level, String parentId) {
        // level and parentId go as separate fields; the reply is ProductSecondCatogryBean, not the
        // top-level bean.
        ApiClient.getInstance().enqueue(service().querySubCategories(level, parentId), ProductSecondCatogryBean.class, null, false);
    }
}
