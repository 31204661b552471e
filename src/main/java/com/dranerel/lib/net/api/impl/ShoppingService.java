/*
 * Sends the product page's shopping requests to the server: adding and removing a favorite,
 * reading the cart count, and adding to the cart. Each public method gets a Retrofit Service from
 * ApiClient through service() and builds the Call. It then hands the Call to ApiClient.enqueue
 * together with the class the reply is parsed into, the caller's extra (or null) and the flag
 * true, which every method here uses. Nothing is returned to the caller, and every request goes
 * through the one instance from getInstance().
 */
package com.dranerel.lib.net.api.impl;

import com.calrorix.liqws.template.bean.BeanCollectProduct;
import com.calrorix.liqws.template.bean.BeanRemoveCollectProduct;
import com.calrorix.liqws.template.bean.fakecart.FakeCartNum;

import com.dranerel.lib.bean.BaseResponse;
import com.dranerel.lib.net.api.ApiClient;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 商品详情页的购物接口：收藏、取消收藏、购物车数量、加入购物车。
 */
public class ShoppingService {

    interface Service {
        @FormUrlEncoded
        @POST("api/member/MemberFollowProductDelete")
        Call<BeanRemoveCollectProduct> removeFavorite(@Field("itemCode") String itemCode);

        @FormUrlEncoded
        @POST("api/member/MemberFollowProductAdd")
        Call<BeanCollectProduct> addFavorite(@Field("itemCode") String itemCode);

        @POST("api/order/MemberCartQtyGet")
        Call<FakeCartNum> queryCartNum();

        /**
         * buyNum is sent as decimal text, e.g. 2 becomes buyNum=2.
         */
        @FormUrlEncoded
        @POST("api/order/MemberCartUpdate")
        Call<BaseResponse> addCart(@Field("itemCode") String itemCode, @Field("buyNum") int buyNum);
    }

    private static ShoppingService instance;

    /**
     * Lazily creates the shared instance; synchronized keeps two threads arriving at the same time
     * from each building one.
     */
    public static synchronized ShoppingService getInstance() {
        if (instance == null) {
            instance = new ShoppingService();
        }
        return instance;
    }

    /**
     * Asks ApiClient for a Service implementation on every request instead of keeping one in a
     * field.
     */
    private Service service() {
        return ApiClient.getInstance().create(Service.class);
    }

    public void removeFavorite(String itemCode) {
        // Passes null for extra. The two-argument overload below sends the same request but
        // forwards the caller's extra.
        ApiClient.getInstance().enqueue(service().removeFavorite(itemCode), BeanRemoveCollectProduct.class, null, true);
    }

    public void addFavorite(String itemCode) {
        ApiClient.getInstance().enqueue(service().addFavorite(itemCode), BeanCollectProduct.class, null, true);
    }

    public void queryCartNum(Object extra) {
        ApiClient.getInstance().enqueue(service().queryCartNum(), FakeCartNum.class, extra, true);
    }

    public void addCart(String itemCode, int buyNum, Object extra) {
        ApiClient.getInstance().enqueue(service().addCart(itemCode, buyNum), BaseResponse.class, extra, true);
    }

    // 收藏列表（ProductFragment）取消收藏时带上标签，回复据此认出

    public void removeFavorite(String itemCode, Object extra) {
        ApiClient.getInstance().enqueue(service().removeFavorite(itemCode), BeanRemoveCollectProduct.class, extra, true);
    }
}
