/*
 * Loads the shopping home page: its modules, the hot products and the products of one activity.
 * Each method builds a Retrofit call and enqueues it through ApiClient with the reply class, the
 * caller's extra and the flag false. The extra is the only value a caller can attach to a request
 * besides the request itself.
 */
package com.dranerel.lib.net.api.request;

import com.calrorix.liqws.template.bean.ProductListBean;
import com.calrorix.liqws.template.bean.shopping.HotCommodityBean;
import com.calrorix.liqws.template.bean.shopping.ShoppingMainBean;

import com.dranerel.lib.net.api.ApiClient;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 购物首页的接口：首页模块、热门商品、活动商品。
 */
public class ProductRequestManager {

    interface Service {
        /**
         * Paging here posts pageNo, while queryHotProducts posts startNum; they are different form
         * fields, and each method sends only its own.
         */
        @FormUrlEncoded
        @POST("api/Product/requestActivityProducts")
        Call<ProductListBean> requestActivityProducts(@Field("activityId") String activityId, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

        @POST("api/Product/queryShoppingMain")
        Call<ShoppingMainBean> queryShoppingMain();

        @FormUrlEncoded
        @POST("api/Product/ProductDayHotSaleGetFromMainSupplierID")
        Call<HotCommodityBean> queryHotProducts(@Field("startNum") int startNum, @Field("pageSize") int pageSize);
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

    /**
     * The numbers go out as decimal text, e.g. pageNo=1&pageSize=20.
     */
    public void requestActivityProducts(String activityId, int pageNo, int pageSize, Object extra) {
        ApiClient.getInstance().enqueue(service().requestActivityProducts(activityId, pageNo, pageSize), ProductListBean.class, extra, false);
    }

    public void queryShoppingMain(Object extra) {
        ApiClient.getInstance().enqueue(service().queryShoppingMain(), ShoppingMainBean.class, extra, false);
    }

    public void queryHotProducts(int startNum, int pageSize, Object extra) {
        ApiClient.getInstance().enqueue(service().queryHotProducts(startNum, pageSize), HotCommodityBean.class, extra, false);
    }
}
