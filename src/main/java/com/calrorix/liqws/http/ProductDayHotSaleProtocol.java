/*
 * Fetches the day's hot-sale products through the caching base protocol. It parses the
 * DayHotSaleProduct array of the Result object into ProductModel items in list, on a DSModel
 * reused across calls.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.ProductModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductDayHotSaleProtocol extends BaseCacheProtocol<DSModel<ProductModel>> {

    private DSModel<ProductModel> DSModel;

    public ProductDayHotSaleProtocol(Activity context, boolean isCache, OkHttpClient client) {
        // Passes false in the slot that the other constructor fills with isLogOut.
        super(context, false, isCache, client);
    }

    public ProductDayHotSaleProtocol(Activity context, boolean isCache, boolean isLogOut, OkHttpClient client) {
        super(context, isLogOut, isCache, client);
    }

    @Override
    public void getData(String url, Map<String, String> param, IResponseCB<DSModel<ProductModel>> responseCB) {
        super.getData(url, param, responseCB);
    }

    @Override
    protected DSModel<ProductModel> parseJson(JSONObject response) {
        if (DSModel == null) {
            DSModel = new DSModel<ProductModel>();
        }
        this.DSModel.list = null;
        List<ProductModel> lisTemp = new ArrayList<>();
        try {
            String result = response.getString("Result");
            JSONObject objResult = new JSONObject(result);
            JSONArray arrResult = objResult.getJSONArray("DayHotSaleProduct");
            for (int i = 0; i < arrResult.length(); i++) {
                ProductModel temp = new Gson().fromJson(arrResult.get(i).toString(), ProductModel.class);
                lisTemp.add(temp);
            }
        } catch (Exception e) {

        }
        // Set even after a failure, so a missing key or bad entry yields an empty or partly filled
        // list instead of the previous one.
        this.DSModel.list = lisTemp;
        return this.DSModel;
    }

}
