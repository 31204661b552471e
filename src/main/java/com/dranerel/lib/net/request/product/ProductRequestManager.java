/*
 * Loads the product blocks of the shopping home page: a page of activity products as
 * ProductListBean and a page of seckill products as ShoppingSeckillBean. Each method builds its
 * Retrofit call through service(). It hands that call, with the bean class and the caller's extra,
 * to ApiClient.enqueue with the flag false. Callers get no return value.
 */
package com.dranerel.lib.net.request.product;

import com.calrorix.liqws.template.bean.ProductListBean;
import com.calrorix.liqws.template.bean.shopping.ShoppingSeckillBean;

import com.dranerel.lib.net.api.ApiClient;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 购物首页的商品模块：活动商品、秒杀商品。
 */
public class ProductRequestManager {

    interface Service {
        @FormUrlEncoded
        @POST("api/Product/requestActivityProducts")
        Call<ProductListBean> requestProductList(@Field("activityId") String activityId, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

        /**
         * requestSeckill sends only activityId and pageNo. No pageSize field is sent, unlike
         * requestProductList.
         */
        @FormUrlEncoded
        @POST("api/Product/requestSeckill")
        Call<ShoppingSeckillBean> requestSeckill(@Field("activityId") String activityId, @Field("pageNo") int pageNo);
    }

    private static ProductRequestManager instance;

    public static synchronized ProductRequestManager getInstance() {
        if (instance == null) {
            instance = new ProductRequestManager();
        }
        return instance;
    }

    /**
     * Asks ApiClient for a Service proxy on every call instead of keeping one in a field.
     */
    private Service service() {
        return ApiClient.getInstance().create(Service.class);
    }

    public void requestProductList(String activityId, int pageNo, int pageSize, Object extra) {
        ApiClient.getInstance().enqueue(service().requestProductList(activityId, pageNo, pageSize), ProductListBean.class, extra, false);
    }

    public void requestSeckill(String activityId, int pageNo, Object extra) {
        ApiClient.getInstance().enqueue(service().requestSeckill(activityId, pageNo), ShoppingSeckillBean.class, extra, false);
    }
}
