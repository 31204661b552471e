/*
 * Fetches the member's cart quantity with a parameterless POST to the order API. The call goes to
 * ApiClient.enqueue with null as extra and true as the last flag.
 */
package com.dranerel.lib.network.request.manager;

import com.calrorix.liqws.template.bean.fakecart.FakeCartNum;

import com.dranerel.lib.net.api.ApiClient;

import retrofit2.Call;
import retrofit2.http.POST;

/**
 * 购物车数量（首页角标），返回 FakeCartNum。
 */
public class CartManager {

    interface Service {
        @POST("api/order/MemberCartQtyGet")
        Call<FakeCartNum> refreshCartCount();
    }

    private static CartManager instance;

    public static synchronized CartManager getInstance() {
        if (instance == null) {
            instance = new CartManager();
        }
        return instance;
    }

    private Service service() {
        return ApiClient.getInstance().create(Service.class);
    }

    public void refreshCartCount() {
        ApiClient.getInstance().enqueue(service().refreshCartCount(), FakeCartNum.class, null, true);
    }
}
