/*
 * Requests data through the base protocol and converts the Result array into ZhiBoModel items with
 * Gson, returned in the list of one DSModel reused across parses.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.ZhiBoModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 得到直播相关信息
 */
public class ZhiBoListProtocol extends BaseProtocol<DSModel<ZhiBoModel>> {

    private DSModel<ZhiBoModel> DSModel;

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<ZhiBoModel>> cb) {
        super.getData(url, params, cb);
    }

    public ZhiBoListProtocol(Activity activity, OkHttpClient httpClient) {
        super(activity, httpClient);
    }

    @Override
    protected DSModel<ZhiBoModel> parseJson(JSONObject jo) {
        if (DSModel == null) {
            DSModel = new DSModel<>();
        }
        DSModel.list = new ArrayList<ZhiBoModel>();
        // Items are gathered in a fresh list that replaces list only after parsing, so each result
        // holds just that reply's items.
        List<ZhiBoModel> dataList = new ArrayList<ZhiBoModel>();
        try {
            String temp = jo.getString("Result");
            JSONArray array = new JSONArray(temp);
            // Parsing stops at the first bad element but keeps the earlier ones: if the third of
            // five fails, list holds two, and a non-array Result gives an empty list.
            for (int i = 0; i < array.length(); i++) {
                ZhiBoModel model = new Gson().fromJson(array.get(i).toString(),ZhiBoModel.class);
                dataList.add(model);
            }
        } catch (Exception e) {

        }
        DSModel.list = dataList;
        return DSModel;
    }

}
