/*
 * Requests data through the base protocol and reduces the reply to one tn string, kept in the code
 * field of a single DSModel that is created on the first parse and returned again by every later
 * one.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.calrorix.liqws.model.DSModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.Map;

import org.json.JSONObject;

/**
 * 银联支付接口
 */

public class UPPayNewProtocol extends BaseProtocol<DSModel<String>> {

    private DSModel<String> DSModel;

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<String>> cb) {
        super.getData(url, params, cb);
    }

    public UPPayNewProtocol(Activity activity, OkHttpClient httpClient) {
        super(activity, httpClient);
    }

    @Override
    protected DSModel<String> parseJson(JSONObject jo) {
        if (DSModel == null) {
            DSModel = new DSModel<>();
        }
        try {
            // Result holds JSON as text and is parsed a second time: a Result of "{\"tn\":\"42\"}"
            // yields code 42, and any failure leaves code as it was.
            String temp = jo.getString("Result");
            JSONObject json = new JSONObject(temp);
            DSModel.code = json.getString("tn");
        } catch (Exception e) {

        }
        return DSModel;
    }
}
