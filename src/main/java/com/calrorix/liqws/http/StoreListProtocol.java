/*
 * Parses the Result string as a JSON array of stores into three lists: every store sorted by
 * distance, the first store seen for each distinct non-empty province, and the three nearest
 * stores. The DSModel is reused, and all three lists are replaced on each parse.
 */
package com.calrorix.liqws.http;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.StoreModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class StoreListProtocol extends BaseCacheProtocol<DSModel<StoreModel>> {

    private DSModel<StoreModel> dsModel;

    public StoreListProtocol(Activity c, OkHttpClient OkHttpClient) {
        super(c, OkHttpClient);
    }

    public void getData(String URL, Map<String, String> params, IResponseCB<DSModel<StoreModel>> responseCB) {
        super.getData(URL, params, responseCB);
    }


    @Override
    protected DSModel<StoreModel> parseJson(JSONObject jsonObj) {
        if (dsModel == null)
            dsModel = new DSModel<>();
        dsModel.list = new ArrayList<>();
        ArrayList<StoreModel> list = new ArrayList<>();
        ArrayList<StoreModel> list_two = new ArrayList<>();
        ArrayList<StoreModel> list_three = new ArrayList<>();
        ArrayList<String> listStr = new ArrayList<>();
        try {
            String js_Temp = jsonObj.getString("Result");
            JSONArray array = new JSONArray(js_Temp);
            for (int i = 0; i < array.length(); i++) {
                Gson gson = new Gson();
                StoreModel model = gson.fromJson(array.get(i).toString(), StoreModel.class);
                // The province list is built in response order, before the sort: stores A and B in
                // province P1 and C in P2 give [A, C]. Stores with an empty province are left out
                // of it.
                if (!TextUtils.isEmpty(model.getProvince()) && !listStr.contains(model.getProvince())) {
                    listStr.add(model.getProvince());
                    list_two.add(model);
                }
                list.add(model);
            }
        } catch (Exception e) {

        }
        // Stores are sorted by distance, nearest first. Stores at equal distance keep their
        // response order, as the sort is stable.
        Collections.sort(list, new Comparator<StoreModel>() {
            @Override
            public int compare(StoreModel o1, StoreModel o2) {
                return Double.compare(o1.getDisTance(), o2.getDisTance());
            }
        });
        // The three nearest stores are filled only when there are at least three; with two or
        // fewer, listThree is empty rather than partial.
        if (list.size() > 2) {
            list_three.add(list.get(0));
            list_three.add(list.get(1));
            list_three.add(list.get(2));
        }

        dsModel.list = list;
        dsModel.listTwo = list_two;
        dsModel.listThree = list_three;
        return dsModel;
    }

}
