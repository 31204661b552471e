/*
 * Singleton that posts the sort field and direction, startNum, pageSize, categoryId and funcId to
 * api/Product/ProductSearch. It queues the call on ApiClient with BeanProductSearchItemList as the
 * type.
 */
package com.dranerel.lib.core.business.manager;

import com.calrorix.liqws.template.bean.BeanProductSearchItemList;

import com.dranerel.lib.net.api.ApiClient;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 商品搜索（按类目与功能分类），返回 BeanProductSearchItemList。
 */
public class ProductSearchManager {

    interface Service {
        @FormUrlEncoded
        @POST("api/Product/ProductSearch")
        Call<BeanProductSearchItemList> searchProducts(@Field("sortField") String sortField, @Field("sortType") String sortType, @Field("startNum") int startNum, @Field("pageSize") int pageSize, @Field("categoryId") String categoryId, @Field("funcId") String funcId);
    }

    private static ProductSearchManager instance;

    public static synchronized ProductSearchManager getInstance() {
        if (instance == null) {
            instance = new ProductSearchManager();
        }
        return instance;
    }

    private Service service() {
        return ApiClient.getInstance().create(Service.class);
    }

    /**
     * The arguments map one to one, in order, onto the form fields of searchProducts.
     */
    public void searchProducts(String sortField, String sortType, int startNum, int pageSize, String categoryId, String funcId) {
        // No tag parameter exists here; enqueue always receives null for it and false for the
        // flag.
        ApiClient.getInstance().enqueue(service().searchProducts(sortField, sortType, startNum, pageSize, categoryId, funcId), BeanProductSearchItemList.class, null, false);
    }
}
