/*
 * Wraps the cart endpoints: recommended products, a store's cart list, removing items, and
 * selecting or clearing all items. The three calls that read or change the cart all parse into
 * FakeCartProductList, so a removal or select-all reply has the same bean type as a list load.
 * Every method hands its Call to ApiClient.enqueue. getRecommendProducts passes a null extra and
 * false, and the others pass the caller's extra and true.
 */
package com.dranerel.lib.net.service.api;

import com.calrorix.liqws.template.bean.fakecart.FakeCartProductList;
import com.calrorix.liqws.template.bean.fakecart.FakeCartRecommend;

import com.dranerel.lib.net.api.ApiClient;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 购物车接口：推荐商品、购物车列表、删除商品、全选与全不选。
 */
public class FakeCartService {

    interface Service {
        @POST("api/Cart/getRecommendProducts")
        Call<FakeCartRecommend> getRecommendProducts();

        @FormUrlEncoded
        @POST("api/order/MemberCartListGet")
        Call<FakeCartProductList> getCartList(@Field("storeCode") String storeCode);

        @FormUrlEncoded
        @POST("api/order/MemberCartDel")
        Call<FakeCartProductList> removeItems(@Field("itemCodes") String itemCodes);

        @FormUrlEncoded
        @POST("api/Order/MemberCartListUpdate")
        Call<FakeCartProductList> selectAll(@Field("storeCode") String storeCode, @Field("selectFlag") int selectFlag);
    }

    private static FakeCartService instance;

    public static synchronized FakeCartService getInstance() {
        if (instance == null) {
            instance = new FakeCartService();
        }
        return instance;
    }

    private Service service() {
        return ApiClient.getInstance().create(Service.class);
    }

    public void getRecommendProducts() {
        ApiClient.getInstance().enqueue(service().getRecommendProducts(), FakeCartRecommend.class, null, false);
    }

    public void getCartList(String storeCode, Object extra) {
        ApiClient.getInstance().enqueue(service().getCartList(storeCode), FakeCartProductList.class, extra, true);
    }

    /** itemCodes：以逗号连起的商品编码 */
    public void removeItems(String itemCodes, Object extra) {
        ApiClient.getInstance().enqueue(service().removeItems(itemCodes), FakeCartProductList.class, extra, true);
    }

    /** selectFlag：1 全选，0 全不选 */
    public void selectAll(String storeCode, int selectFlag, Object extra) {
        ApiClient.getInstance().enqueue(service().selectAll(storeCode, selectFlag), FakeCartProductList.class, extra, true);
    }
}
