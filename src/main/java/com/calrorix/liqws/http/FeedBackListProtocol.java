/*
 * Parses a reply whose Result is a JSON object holding a ModelList array, turning each entry into
 * a FeedBackTypeModel with Gson. The results go into one model object kept by this instance, so
 * each parse replaces the list on the same object a caller received before.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.FeedBackTypeModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedBackListProtocol extends BaseProtocol<DSModel<FeedBackTypeModel>> {

    private DSModel<FeedBackTypeModel> DSModel;

    public FeedBackListProtocol(Activity activity, OkHttpClient okHttpClient) {
        super(activity, okHttpClient);
    }

    @Override
    public void getData(String type, Map<String, String> map, IResponseCB<DSModel<FeedBackTypeModel>> iResponseCB) {
        super.getData(type, map, iResponseCB);
    }
    @Override
    protected DSModel<FeedBackTypeModel> parseJson(JSONObject jsonObject) {


        if (DSModel == null) {
            DSModel = new DSModel<FeedBackTypeModel>();
        }
        DSModel.list = null;
        List<FeedBackTypeModel> list = new ArrayList<FeedBackTypeModel>();
        try {
            // Result is read as a nested JSON object, not as text; if it arrives as a string,
            // getJSONObject throws and the list stays empty.
            JSONObject response = jsonObject.getJSONObject("Result");
            JSONArray jsonArray = response.getJSONArray("ModelList");
            for (int i = 0; i < jsonArray.length(); i++) {
                Gson gson = new Gson();
                FeedBackTypeModel info = gson.fromJson(jsonArray.get(i).toString(), FeedBackTypeModel.class);
                list.add(info);
            }
        } catch (Exception e) {

        }
        // If an entry fails to parse, the entries read before it are kept and the rest are
        // dropped.
        DSModel.list = list;
        return DSModel;
    }
}
