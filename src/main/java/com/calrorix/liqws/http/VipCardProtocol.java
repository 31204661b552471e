/*
 * Requests data through the base protocol and maps the Result field to a UserModel with Gson,
 * storing it in temp of one DSModel that every parse reuses.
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
 * 会员卡信息
 */
public class VipCardProtocol extends BaseProtocol<DSModel<UserModel>> {

    private DSModel<UserModel> DSModel;

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<UserModel>> cb) {
        super.getData(url, params, cb);
    }

    public VipCardProtocol(Activity activity, OkHttpClient httpClient) {
        super(activity, httpClient);
    }

    /**
     * Same as the two-argument constructor, but passes showloading on to the base class.
     */
    public VipCardProtocol(Activity activity, boolean showloading, OkHttpClient httpClient) {
        super(activity, showloading, httpClient);
    }

    @Override
    protected DSModel<UserModel> parseJson(JSONObject jo) {
        if (DSModel == null) {
            DSModel = new DSModel<>();
        }
        DSModel.list = null;
        try {
            String temp = jo.getString("Result");
            UserModel model = new Gson().fromJson(temp, UserModel.class);
            DSModel.temp = model;
        } catch (Exception e) {
            // On any failure, temp becomes an empty UserModel rather than keeping the last one, so
            // callers get a non-null object.
            DSModel.temp = new UserModel();
        }
        return DSModel;
    }
}
