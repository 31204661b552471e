/*
 * Loads the banner and the notice for a location, store and merchant, parsed as AdvertistAppBean
 * and NoticeAppBean. Both methods send the same three form fields to different endpoints. Each
 * hands its Call to ApiClient.enqueue with a null extra and the flag false, so callers pass no
 * extra object and get nothing back.
 */
package com.dranerel.lib.net.service.impl;

import com.calrorix.liqws.template.bean.advertisement.AdvertistAppBean;
import com.calrorix.liqws.template.bean.advertisement.NoticeAppBean;

import com.dranerel.lib.net.api.ApiClient;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 商户首页的广告位与公告。
 */
public class AdService {

    interface Service {
        @FormUrlEncoded
        @POST("api/Advert/getBanner")
        Call<AdvertistAppBean> getBanner(@Field("location") String location, @Field("storeCode") String storeCode, @Field("merchantCode") String merchantCode);

        /**
         * getNotice takes the same fields as getBanner; only the path and the result bean differ.
         */
        @FormUrlEncoded
        @POST("api/Advert/getNotice")
        Call<NoticeAppBean> getNotice(@Field("location") String location, @Field("storeCode") String storeCode, @Field("merchantCode") String merchantCode);
    }

    private static AdService instance;

    public static synchronized AdService getInstance() {
        if (instance == null) {
            instance = new AdService();
        }
        return instance;
    }

    private Service service() {
        // A new proxy is requested from ApiClient for each request rather than stored in the
        // instance.
        return ApiClient.getInstance().create(Service.class);
    }

    /** location：广告位置（merchantHome 商户首页） */
    public void getBanner(String location, String storeCode, String merchantCode) {
        ApiClient.getInstance().enqueue(service().getBanner(location, storeCode, merchantCode), AdvertistAppBean.class, null, false);
    }

    public void getNotice(String location, String storeCode, String merchantCode) {
        ApiClient.getInstance().enqueue(service().getNotice(location, storeCode, merchantCode), NoticeAppBean.class, null, false);
    }
}
