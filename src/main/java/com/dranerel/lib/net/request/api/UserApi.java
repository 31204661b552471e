/*
 * Wraps the parking-record, car-binding and coupon-claim POST endpoints. Each public method gets
 * the Retrofit proxy from service() and builds the Call with the given fields. It then passes the
 * Call to ApiClient.getInstance().enqueue with the bean class to parse into, the caller's extra
 * object (null for queryParkRecords) and true. Results therefore come through ApiClient rather
 * than as return values. The class holds no state besides its lazily created singleton.
 */
package com.dranerel.lib.net.request.api;

import com.calrorix.liqws.template.bean.my.BindCarBean;
import com.calrorix.liqws.template.bean.my.BindCarListBean;
import com.calrorix.liqws.template.bean.my.CouponBean;
import com.calrorix.liqws.template.bean.my.DelectCarInfo;
import com.calrorix.liqws.template.bean.my.ParkRecordBean;

import com.dranerel.lib.net.api.ApiClient;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 停车记录、车辆绑定与领券。
 */
public class UserApi {

    interface Service {
        @FormUrlEncoded
        @POST("api/User/queryParkRecords")
        Call<ParkRecordBean> queryParkRecords(@Field("startNum") int startNum, @Field("pageSize") int pageSize, @Field("carNumber") String carNumber);

        @POST("api/User/queryCarList")
        Call<BindCarListBean> queryCarList();

        @FormUrlEncoded
        @POST("api/User/deleteCar")
        Call<DelectCarInfo> deleteCar(@Field("carNumber") String carNumber, @Field("id") int id);

        @FormUrlEncoded
        @POST("api/User/addCar")
        Call<BindCarBean> addCar(@Field("carNumber") String carNumber);

        @FormUrlEncoded
        @POST("api/member/GiftTokenGiveOut")
        Call<CouponBean> receiveCoupon(@Field("couponId") String couponId, @Field("source") String source, @Field("actMark") String actMark);
    }

    private static UserApi instance;

    /**
     * Synchronized so that two threads calling it first at the same moment cannot create two
     * instances; afterwards the object stays in the static field.
     */
    public static synchronized UserApi getInstance() {
        if (instance == null) {
            instance = new UserApi();
        }
        return instance;
    }

    private Service service() {
        return ApiClient.getInstance().create(Service.class);
    }

    public void queryParkRecords(int startNum, int pageSize, String carNumber) {
        // Unlike the other methods, this one takes no extra parameter and passes null in its
        // place.
        ApiClient.getInstance().enqueue(service().queryParkRecords(startNum, pageSize, carNumber), ParkRecordBean.class, null, true);
    }

    public void queryCarList(Object extra) {
        ApiClient.getInstance().enqueue(service().queryCarList(), BindCarListBean.class, extra, true);
    }

    public void deleteCar(String carNumber, int id, Object extra) {
        ApiClient.getInstance().enqueue(service().deleteCar(carNumber, id), DelectCarInfo.class, extra, true);
    }

    public void addCar(String carNumber, Object extra) {
        ApiClient.getInstance().enqueue(service().addCar(carNumber), BindCarBean.class, extra, true);
    }

    /** source：领取来源（activity 活动页）；actMark：活动标记 */
    public void receiveCoupon(String couponId, String source, String actMark, Object extra) {
        ApiClient.getInstance().enqueue(service().receiveCoupon(couponId, source, actMark), CouponBean.class, extra, true);
    }
}
