/*
 * Sends the request through BaseCacheProtocol and maps the Result string as one StoreModel with
 * Gson, placing it in DSModel.temp.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.StoreModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.Map;

import org.json.JSONObject;

public class GetSingleStoreProtocol extends BaseCacheProtocol<DSModel<StoreModel>> {

    private DSModel<StoreModel> DSModel;

    public GetSingleStoreProtocol(Activity activity, OkHttpClient client) {
        super(activity, client);

    }

    @Override
    public void getData(String url, Map<String, String> map,
                        IResponseCB<DSModel<StoreModel>> iResponseCB) {

        super.getData(url, map, iResponseCB);
    }

    @Override
    protected DSModel<StoreModel> parseJson(JSONObject json) {
        if (DSModel == null) {
            DSModel = new DSModel<>();
        }
        DSModel.list = null;
        // This method sets Temp only on success. Temp is cleared first, so a failed parse,
        // including a null mapping, leaves it null.
        DSModel.temp = null;
        try {
            String result = json.getString("Result");
            Gson gson = new Gson();
            StoreModel model = gson.fromJson(result, StoreModel.class);
            // Overwrites the store's ID with its MainSupplierID before it is returned.
            model.setID(model.getMainSupplierID());
            DSModel.temp = model;
        } catch (Exception e) {
        }
        return DSModel;
    }

}
