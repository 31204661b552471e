/*
 * Requests the data for picking a store: the province list, the stores in a province near a
 * position, and the city list. Each method builds a Retrofit call from Service through a fresh
 * service() lookup. It passes the call to ApiClient.enqueue with the reply class, a null extra and
 * the flag false, which every method here uses. No result is returned to the caller.
 */
package com.dranerel.lib.net.api.manager;

import com.calrorix.liqws.template.bean.addr.BeanCity;
import com.calrorix.liqws.template.bean.addr.BeanProvince;
import com.calrorix.liqws.template.bean.addr.StoreAllListBean;

import com.dranerel.lib.net.api.ApiClient;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 选择门店的接口：省份、省内门店、城市列表。
 */
public class AddressApi {

    interface Service {
        @POST("api/Address/requestProvinces")
        Call<BeanProvince> requestProvinces();

        /**
         * Longitude and latitude are sent as the caller's strings, unchanged. Retrofit leaves a
         * null argument out of the form rather than sending it empty.
         */
        @FormUrlEncoded
        @POST("api/Address/requestStores")
        Call<StoreAllListBean> requestStores(@Field("provinceId") String provinceId, @Field("longitude") String longitude, @Field("latitude") String latitude);

        @POST("api/Supplier/SupplierCityListGet")
        Call<BeanCity> requestCityList();
    }

    private static AddressApi instance;

    public static synchronized AddressApi getInstance() {
        if (instance == null) {
            instance = new AddressApi();
        }
        return instance;
    }

    private Service service() {
        return ApiClient.getInstance().create(Service.class);
    }

    public void requestProvinces() {
        ApiClient.getInstance().enqueue(service().requestProvinces(), BeanProvince.class, null, false);
    }

    public void requestStores(String provinceId, String longitude, String latitude) {
        ApiClient.getInstance().enqueue(service().requestStores(provinceId, longitude, latitude), StoreAllListBean.class, null, false);
    }

    public void requestCityList() {
        ApiClient.getInstance().enqueue(service().requestCityList(), BeanCity.class, null, false);
    }
}
