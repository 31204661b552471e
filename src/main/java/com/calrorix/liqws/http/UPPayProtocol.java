/*
 * Requests data through the base protocol and copies the Result string straight into the code
 * field of a single DSModel, created on the first parse and reused by every later one.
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

public class UPPayProtocol extends BaseProtocol<DSModel<String>> {

    private DSModel<String> DSModel;

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<String>> cb) {
        super.getData(url, params, cb);
    }

    public UPPayProtocol(Activity activity, OkHttpClient httpClient) {
        super(activity, httpClient);
    }

    @Override
    protected DSModel<String> parseJson(JSONObject jo) {
        if (DSModel == null) {
            DSModel = new DSModel<>();
        }
        try {
            // If Result is absent, the exception is swallowed, so code keeps its earlier value, or
            // null on the first call.
            String tn = jo.getString("Result");
            DSModel.code = tn;
        } catch (Exception e) {

        }
        return DSModel;
    }
}
