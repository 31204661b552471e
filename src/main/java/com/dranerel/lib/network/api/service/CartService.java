/*
 * Requests the cart item count, parsed as FakeCartNum. requestCartNum builds a body-less POST and
 * hands it to ApiClient.enqueue with a null extra and the flag true.
 */
package com.dranerel.lib.network.api.service;

import com.calrorix.liqws.template.bean.fakecart.FakeCartNum;

import com.dranerel.lib.net.api.ApiClient;

import retrofit2.Call;
import retrofit2.http.POST;

/**
 * 购物车数量，返回 FakeCartNum。
 */
public class CartService {

    interface Service {
        @POST("api/order/MemberCartQtyGet")
        Call<FakeCartNum> requestCartNum();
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

    public void requestCartNum() {
        ApiClient.getInstance().enqueue(service().requestCartNum(), FakeCartNum.class, null, true);
    }
}
