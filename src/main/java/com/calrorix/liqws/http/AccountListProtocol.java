/*
 * Turns the account-list response into a DSModel whose list holds one AccountModel per array
 * element, through the parseJson hook that overrides the BaseProtocol one. The "Result" field
 * holds the array as a JSON string, so it is parsed a second time before each element is mapped
 * with Gson.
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

public class AccountListProtocol extends BaseProtocol<DSModel<AccountModel>> {

    /**
     * One DSModel is reused across calls, so each parse replaces the list from the previous
     * response.
     */
    private DSModel<AccountModel> DSModel;

    public AccountListProtocol(Activity context, OkHttpClient okHttpClient) {
        super(context, okHttpClient);
    }

    @Override
    public void getData(String url, Map<String, String> map, IResponseCB<DSModel<AccountModel>> iResponseCB) {
        super.getData(url, map, iResponseCB);
    }

    @Override
    protected DSModel<AccountModel> parseJson(JSONObject json) {
        if (DSModel == null)
            DSModel = new DSModel<>();
        // The list is cleared before parsing, then always set to a non-null list at the end, even
        // when parsing fails.
        DSModel.list = null;
        List<AccountModel> list = new ArrayList<>();
        try {
            String result = json.getString("Result");
            JSONArray jsonArray = new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); i++) {
                Object obj = jsonArray.get(i);
                list.add(new Gson().fromJson(obj.toString(), AccountModel.class));
            }

        }catch (Exception e){
        }
        DSModel.list = list;
        return DSModel;
    }
}
