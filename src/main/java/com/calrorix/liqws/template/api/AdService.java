/*
 * Declares a Retrofit endpoint that posts a form-encoded advert-location request and parses the
 * reply as AdInfo, with AdLocation naming the slot codes a caller may send.
 */
package com.calrorix.liqws.template.api;

import com.dranerel.annotation.Extra;
import com.dranerel.annotation.Manager;
import com.calrorix.liqws.template.bean.AdInfo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

@Manager
public interface AdService {
    enum AdLocation {
        /**
         * Each constant holds a fixed int from 0 to 4, and getIndex returns that int so it can be
         * passed to fetchAdvertLocal.
         */
        PAY_SUCCESS(0), MY_ORDER(1), USER_CENTER(2), LOGISTICS(3), MAIN(4);

        private int index;

        AdLocation(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    /**
     * The int goes into the POST body as the form field showType, and nothing is sent until a
     * caller executes or enqueues the returned Call.
     */
    @FormUrlEncoded
    @POST("bd-content/api/advertlocation/getAdvertLocal")
    @Extra
    Call<AdInfo> fetchAdvertLocal(@Field("showType") int advertLocalCode);
}
