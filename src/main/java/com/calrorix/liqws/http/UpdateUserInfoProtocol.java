/*
 * Requests data through the base protocol and turns the Result object of the reply into a
 * UserModel with Gson, held in temp of one DSModel reused by every parse.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.UserModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.Map;

import org.json.JSONObject;

/**
 * 编辑用户资料接口
 */

public class UpdateUserInfoProtocol extends BaseProtocol<DSModel<UserModel>> {

    private DSModel<UserModel> DSModel;

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<UserModel>> cb) {
        super.getData(url, params, cb);
    }

    public UpdateUserInfoProtocol(Activity activity, OkHttpClient httpClient) {
        super(activity, httpClient);
    }

    @Override
    protected DSModel<UserModel> parseJson(JSONObject jo) {
        if (DSModel == null) {
            DSModel = new DSModel<>();
        }
        // list is cleared on every parse, so only temp carries data.
        DSModel.list = null;
        try {
            // Result must be a JSON object here; if it is missing or Gson fails, temp keeps the
            // previous call's user.
            JSONObject json = jo.getJSONObject("Result");
            UserModel model = new Gson().fromJson(json.toString(), UserModel.class);
            DSModel.temp = model;
        } catch (Exception e) {

        }
        return DSModel;
    }
}
