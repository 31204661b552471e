/*
 * Holds a channel string and uses it in three startup requests sent through ApiClient.enqueue with
 * null as extra and false as the last flag. setChannel must run before loadInitData and
 * loadDelayedData, because those two read the field at the moment they build their calls.
 */
package com.dranerel.lib.network.request.manager;

import com.calrorix.liqws.template.bean.BeanAppUpdate;
import com.calrorix.liqws.template.bean.BeanOpenAd;
import com.calrorix.liqws.template.bean.BeanThemeSkin;

import com.dranerel.lib.net.api.ApiClient;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 首页启动时的请求：渠道（setChannel）随请求发出；loadInitData 取开屏广告与主题皮肤，
 * loadDelayedData（启动稍后）检查应用更新。返回经 EventBus 送回。
 */
public class ProductRequestManager {

    interface Service {
        @FormUrlEncoded
        @POST("api/Advert/getOpenAd")
        Call<BeanOpenAd> getOpenAd(@Field("channel") String channel);

        @FormUrlEncoded
        @POST("api/Common/getThemeSkin")
        Call<BeanThemeSkin> getThemeSkin(@Field("channel") String channel);

        @FormUrlEncoded
        @POST("api/Common/checkAppUpdate")
        Call<BeanAppUpdate> checkAppUpdate(@Field("channel") String channel, @Field("type") String type);
    }

    private static ProductRequestManager instance;
    /**
     * Stays null until setChannel runs; while it is null, Retrofit leaves the channel field out of
     * every form.
     */
    private String channel;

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
     * Not synchronized. A later call changes the channel only for requests built after it.
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void loadInitData() {
        ApiClient.getInstance().enqueue(service().getOpenAd(channel), BeanOpenAd.class, null, false);
        ApiClient.getInstance().enqueue(service().getThemeSkin(channel), BeanThemeSkin.class, null, false);
    }

    public void loadDelayedData() {
        // type is the fixed text "ANDROID", sent beside the channel in the update-check form.
        ApiClient.getInstance().enqueue(service().checkAppUpdate(channel, "ANDROID"), BeanAppUpdate.class, null, false);
    }
}
