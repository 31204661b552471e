/*
 * Fetches JavaScript through the file protocol base and stores the response as text. getData takes
 * only an action, with no parameter map. parseJson puts the whole JSON object's text into message
 * of the shared DSModel.
 */
package com.calrorix.liqws.http;

import android.app.Activity;
import android.content.Context;

import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.JSModel;
import com.squareup.okhttp.OkHttpClient;

import org.json.JSONObject;

/**
 * 请求js
 */
public class JsProtocol extends BaseFileProtocol<DSModel<JSModel>> {


    private DSModel<JSModel> DSModel;
    private Context context;

    public JsProtocol(Activity activity, OkHttpClient okHttpClient) {
        super(activity, okHttpClient);
        context = activity;
    }

    public JsProtocol(Activity activity, OkHttpClient okHttpClient, boolean isShowDialog) {
        super(activity, okHttpClient);
        context = activity;
    }

    @Override
    public void getData(String action, IResponseCB<DSModel<JSModel>> iResponseCB) {

        super.getData(action, iResponseCB);
    }

    /**
     * Unlike the other parsers, list and temp are not reset here, so values from earlier use stay
     * on the shared model.
     */
    @Override
    protected DSModel<JSModel> parseJson(JSONObject jsonObject) {
        if (this.DSModel == null) {
            this.DSModel = new DSModel<>();
        }

        try {
            // message holds the whole object's JSON text, not one field of it.
            this.DSModel.message = jsonObject.toString();
        } catch (Exception e) {

        }
        return this.DSModel;
    }


}
