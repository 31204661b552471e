/*
 * Parses the hot search response into two keyword lists on a reused DSModel, using the cached base
 * protocol. Both arrays sit inside the Result JSON text. HotSerch fills list and EveryoneSearch
 * fills listTwo. Each plain string becomes a KeywordModel.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.KeywordModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 热门搜索
 */
public class HotSearchProtocol extends BaseCacheProtocol<DSModel<KeywordModel>> {

    private DSModel<KeywordModel> DSModel;

    public HotSearchProtocol(Activity activity, OkHttpClient okHttpClient) {
        super(activity, okHttpClient);
    }

    @Override
    public void getData(String action, Map<String, String> map, IResponseCB<DSModel<KeywordModel>> iResponseCB) {

        super.getData(action, map, iResponseCB);
    }

    @Override
    protected DSModel<KeywordModel> parseJson(JSONObject jsonObject) {
        if (this.DSModel == null) {
            this.DSModel = new DSModel<>();
        }
        // Both lists are replaced below on every path, so neither is null when the model is
        // returned.
        this.DSModel.list = null;
        List<KeywordModel> list = new ArrayList<>();
        List<KeywordModel> listTwo = new ArrayList<>();

        try {
            String result = jsonObject.getString("Result");
            JSONObject jsonObject1 = new JSONObject(result);
            // The key is read with this exact spelling.
            JSONArray jsonArray = jsonObject1.getJSONArray("HotSerch");
            KeywordModel model;
            for (int i = 0; i < jsonArray.length(); i++) {
                model = new KeywordModel();
                // Each array element is a plain string wrapped in a new model. For example,
                // ["a","b"] gives two models with keywords "a" and "b".
                model.setKeyword(jsonArray.getString(i));
                list.add(model);
            }

            // Because this runs after the first loop, a failure in HotSerch leaves listTwo empty.
            // A missing EveryoneSearch still keeps the hot entries already parsed.
            jsonArray = jsonObject1.getJSONArray("EveryoneSearch");
            for (int i = 0; i < jsonArray.length(); i++) {
                model = new KeywordModel();
                model.setKeyword(jsonArray.getString(i));
                listTwo.add(model);
            }
        } catch (Exception e) {

        }
        this.DSModel.list = list;
        this.DSModel.listTwo = listTwo;
        return this.DSModel;
    }


}
