/*
 * Parses the invite-with-gifts response into the shared DSModel. Each entry of ModelList inside
 * the Result JSON text becomes an AccountModel with Gson. Errors are swallowed, and a non-null
 * list is always returned.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.calrorix.liqws.model.AccountModel;
import com.calrorix.liqws.model.DSModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 邀请有礼
 */
public class InvitationWithGiftsProtocol extends BaseProtocol<DSModel<AccountModel>> {

    private DSModel<AccountModel> DSModel;
    public InvitationWithGiftsProtocol(Activity activity, OkHttpClient okHttpClient) {
        super(activity, okHttpClient);
    }

    @Override
    public void getData(String action, Map<String, String> map, IResponseCB<DSModel<AccountModel>> iResponseCB) {
        super.getData(action, map, iResponseCB);
    }

    @Override
    protected DSModel<AccountModel> parseJson(JSONObject jsonObject) {
        if (this.DSModel == null) {
            this.DSModel=new DSModel<>();
        }
        this.DSModel.list = null;
        // A new list is built on each call, so earlier results handed out are not mutated. Only
        // the shared container is reused.
        List<AccountModel> list = new ArrayList<>();

        try {
            String result = jsonObject.getString("Result");

            JSONObject jsonObject1 = new JSONObject(result);
            // Here ModelList is nested inside Result, unlike parsers that read it from the top
            // level.
            JSONArray jsonArray = jsonObject1.getJSONArray("ModelList");
            AccountModel model;
            for (int i = 0; i < jsonArray.length(); i++) {
                model = new Gson().fromJson(jsonArray.get(i).toString(), AccountModel.class);
                list.add(model);
            }
        } catch (Exception e) {

        }
        // After a failure partway through, the list holds the accounts parsed before it.
        this.DSModel.list = list;
        return this.DSModel;
    }

}
