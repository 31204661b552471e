/*
 * Parses the after-sales list. The "Result" string is read as an object, and each element of its
 * OrderBankProductList array becomes an OrderModel in the list of a reused DSModel. A parse
 * failure keeps the orders read before it.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.OrderModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AfterSalesProtocol extends BaseProtocol<DSModel<OrderModel>> {

    /**
     * Reused between calls. Each parse clears the list first and then replaces it.
     */
    private DSModel<OrderModel> DSModel;

    public AfterSalesProtocol(Activity context, OkHttpClient okHttpClient) {
        super(context, okHttpClient);
    }

    @Override
    public void getData(String url, Map<String, String> map, IResponseCB<DSModel<OrderModel>> iResponseCB) {
        super.getData(url, map, iResponseCB);
    }

    @Override
    protected DSModel<OrderModel> parseJson(JSONObject json) {
        if (DSModel == null)
            DSModel = new DSModel<>();
        DSModel.list = null;
        List<OrderModel> list = new ArrayList<>();
        try {
            String result = json.getString("Result");
            JSONObject jsonObject = new JSONObject(result);
            // A missing OrderBankProductList throws and yields an empty list, not null.
            JSONArray jsonArray = jsonObject.getJSONArray("OrderBankProductList");
            for (int i = 0; i < jsonArray.length(); i++) {
                Object obj = jsonArray.get(i);
                list.add(new Gson().fromJson(obj.toString(), OrderModel.class));
            }
        } catch (Exception e) {

        }
        // The list is assigned on every path, so callers always get a non-null list.
        DSModel.list = list;
        return DSModel;
    }
}
