/*
 * Parses an order-payment response whose Result is an object into the protocol's reused DSModel.
 * PayTypeList entries go to list, OrderPayDetailList entries to listTwo, OrderPayMaster to temp
 * and RemainingTime to lStatus. Each part is read in its own try block, so a missing or malformed
 * part leaves only that part empty.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.PayModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderPayProtocol extends BaseProtocol<DSModel<PayModel>> {

    private DSModel<PayModel> DSModel;

    public OrderPayProtocol(Activity context, OkHttpClient client) {
        super(context, client);
    }

    @Override
    public void getData(String url, Map<String, String> param, IResponseCB<DSModel<PayModel>> responseCB) {
        super.getData(url, param, responseCB);
    }

    @Override
    protected DSModel<PayModel> parseJson(JSONObject response) {
        if (DSModel == null) {
            DSModel = new DSModel<>();
        }
        this.DSModel.list = null;
        List<PayModel> lisTemp = new ArrayList<>();
        List<PayModel> lisTempPayMode = new ArrayList<>();
        PayModel payMode = new PayModel();
        // Stays null when Result is absent or not an object. Each later block then throws on it
        // and is skipped, giving empty lists and a blank PayModel in temp.
        JSONObject jsonResult = null;
        try {
            String result = response.getString("Result");
            jsonResult = new JSONObject(result);
        } catch (Exception e) {
        }
        try {
            JSONArray orderPayDetailList = jsonResult.getJSONArray("OrderPayDetailList");
            for (int i = 0; i < orderPayDetailList.length(); i++) {
                lisTempPayMode.add(new Gson().fromJson(orderPayDetailList.getString(i), PayModel.class));
            }
        } catch (Exception e) {
        }
        try {
            String orderPayMaster = jsonResult.getString("OrderPayMaster");
            payMode = new Gson().fromJson(orderPayMaster, PayModel.class);
        } catch (Exception e) {
        }
        try {
            JSONArray arrResult = jsonResult.getJSONArray("PayTypeList");
            for (int i = 0; i < arrResult.length(); i++) {
                lisTemp.add(new Gson().fromJson(arrResult.getString(i), PayModel.class));
            }
        } catch (Exception e) {
        }
        try {
            long remainingTime = jsonResult.getLong("RemainingTime");
            // Assigned only when RemainingTime is present and numeric; otherwise lStatus keeps the
            // value from an earlier parse on this reused model.
            this.DSModel.lStatus = remainingTime;
        } catch (Exception e) {
        }
        this.DSModel.list = lisTemp;
        this.DSModel.temp = payMode;
        this.DSModel.listTwo = lisTempPayMode;
        return this.DSModel;
    }

}
