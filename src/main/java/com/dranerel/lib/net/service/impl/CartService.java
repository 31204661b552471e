/*
 * Gets the cart's item count as FakeCartNum and a store's cart list as FakeCartProductList for the
 * merchant page. Both calls go to ApiClient.enqueue with a null extra and the flag true. The list
 * call posts storeCode as a form field, while the count call sends no body fields.
 */
package com.dranerel.lib.net.service.impl;

import com.calrorix.liqws.template.bean.fakecart.FakeCartNum;
import com.calrorix.liqws.template.bean.fakecart.FakeCartProductList;

import com.dranerel.lib.net.api.ApiClient;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 商户页的购物车：数量与列表。
 */
public class CartService {

    interface Service {
        @POST("api/order/MemberCartQtyGet")
        Call<FakeCartNum> getCartNum();

        @FormUrlEncoded
        @POST("api/order/MemberCartListGet")
        Call<FakeCartProductList> getCartList(@Field("storeCode") String storeCode);
    }

    private static CartService instance;

    public static synchronized CartService getInstance() {
        if (instance == null) {
            instance = new CartService();
        }
        return instance;
    }

    private Service service() {
        return ApiClient.getInstance().create(Service.class);
    }

    public void getCartNum() {
        ApiClient.getInstance().enqueue(service().getCartNum(), FakeCartNum.class, null, true);
    }

    public void getCartList(String storeCode) {
        ApiClient.getInstance().enqueue(service().getCartList(storeCode), FakeCartProductList.class, null, true);
    }
}
