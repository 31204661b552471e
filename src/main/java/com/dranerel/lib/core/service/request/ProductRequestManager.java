/*
 * Singleton whose refresh posts an empty body to api/Product/refresh. It queues the call on
 * ApiClient with ServiceMainBean as the type, no tag and false.
 */
package com.dranerel.lib.core.service.request;

import com.calrorix.liqws.template.bean.service.ServiceMainBean;

import com.dranerel.lib.net.api.ApiClient;

import retrofit2.Call;
import retrofit2.http.POST;

/**
 * 服务首页的模块数据，返回 ServiceMainBean。
 */
public class ProductRequestManager {

    interface Service {
        @POST("api/Product/refresh")
        Call<ServiceMainBean> refresh();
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

    public void refresh() {
        ApiClient.getInstance().enqueue(service().refresh(), ServiceMainBean.class, null, false);
    }
}
