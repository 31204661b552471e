/*
 * Reads a price response whose Result string is a JSON array, maps each element with Gson into a
 * PriceModel, and returns the list in a reused DSModel.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.PriceModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetPriceByIdProtocol extends BaseProtocol<DSModel<PriceModel>> {

    private DSModel<PriceModel> DSModel;

    /**
     * The boolean is passed unchanged to BaseProtocol's constructor.
     */
    public GetPriceByIdProtocol(Activity activity, boolean b,
                                OkHttpClient client) {
        super(activity, b, client);

    }

    @Override
    public void getData(String url, Map<String, String> map,
                        IResponseCB<DSModel<PriceModel>> iResponseCB) {
        super.getData(url, map, iResponseCB);
    }

    @Override
    protected DSModel<PriceModel> parseJson(JSONObject json) {
        if (DSModel == null) {
            DSModel = new DSModel<>();
        }
        DSModel.list = null;
        List<PriceModel> list = new ArrayList<>();
        try {
            String result = json.getString("Result");
            // If Result is missing or not an array, the list stays empty. If an element fails to
            // map, the elements before it are kept, e.g. elements 0 and 1 map and element 2 fails,
            // leaving two prices. The list is never null.
            JSONArray array = new JSONArray(result);

            for (int i = 0; i < array.length(); i++) {
                Gson gson = new Gson();
                PriceModel model = gson.fromJson(array.get(i).toString(),
                        PriceModel.class);
                list.add(model);
            }

        } catch (Exception e) {
        }
        DSModel.list = list;
        return DSModel;
    }

}
