/*
 * Singleton that requests one page of an activity's products from
 * api/Product/requestActivityProducts. It queues the call on ApiClient with BeanProductList as the
 * type, the caller's tag and false.
 */
package com.dranerel.lib.core.business.manager;

import com.calrorix.liqws.template.bean.BeanProductList;

import com.dranerel.lib.net.api.ApiClient;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 活动商品列表：按活动分页取商品，返回 BeanProductList。
 */
public class ProductRequestManager {

    interface Service {
        @FormUrlEncoded
        @POST("api/Product/requestActivityProducts")
        Call<BeanProductList> requestActivityProducts(@Field("activityId") String activityId, @Field("startNum") int startNum, @Field("pageSize") int pageSize);
    }

    private static ProductRequestManager instance;

    public static synchronized ProductRequestManager getInstance() {
        if (instance == null) {
            instance = new ProductRequestManager();
        }
        return instance;
    }

    private Service service() {
        return ApiClient.getInstance().create(Service.class);
    }

    public void requestActivityProducts(String activityId, int startNum, int pageSize, Object extra) {
        // The start field here is startNum, where the business api manager sends pageNo, so the
        // two requests are not interchangeable.
        ApiClient.getInstance().enqueue(service().requestActivityProducts(activityId, startNum, pageSize), BeanProductList.class, extra, false);
    }
}
