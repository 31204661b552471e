/*
 * Reads a ModelList array of FeedBackTypeModel entries, but here Result arrives as JSON text that
 * is parsed again. Each array element is read as a string and mapped with Gson. The list and a
 * notice count are stored on a model object this instance creates once and reuses.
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

public class FeedBackTypeProtocol extends BaseProtocol<DSModel<FeedBackTypeModel>> {
    /**
     * Reset to 0 on each parse and not changed before it is copied into noticeNum.
     */
    private float num;
    private List<FeedBackTypeModel> listData;
    private DSModel<FeedBackTypeModel> DSModel;

    public FeedBackTypeProtocol(Activity activity, OkHttpClient okHttpClient) {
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
        // A new list on each parse, so a list handed out earlier is not changed by later parses.
        listData = new ArrayList<>();
        num = 0;
        try {
            String json = jsonObject.getString("Result");
            JSONObject response = new JSONObject(json);
            JSONArray jsonArray = response.getJSONArray("ModelList");
            for (int i = 0; i < jsonArray.length(); i++) {
                Gson gson = new Gson();
                // For an object element, getString returns its JSON text, which Gson then maps.
                FeedBackTypeModel info = gson.fromJson(jsonArray.getString(i), FeedBackTypeModel.class);
                listData.add(info);
            }
            // Reached only when every entry parses; after a failure noticeNum keeps its earlier
            // value.
            DSModel.noticeNum = (int) num;

        } catch (Exception e) {

        }
        DSModel.list = listData;
        return DSModel;
    }
}
