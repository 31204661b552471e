/*
 * Reads a reply's Result text into message and its Success number into status, on a model this
 * instance creates once and reuses.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.calrorix.liqws.model.DSModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.Map;

import org.json.JSONObject;

public class GetMessageCodeProtocol extends BaseProtocol<DSModel<String>> {
    DSModel<String> dataS;

    public GetMessageCodeProtocol(Activity activity, OkHttpClient okHttpClient) {
        super(activity, okHttpClient);
    }

    @Override
    protected DSModel<String> parseJson(JSONObject jsonObject) {

        if (dataS == null) {
            dataS = new DSModel<>();
        }

        String json = "";
        try {
            if (jsonObject.has("Result")) {
                // optString gives the value as text whatever its JSON type; when Result is absent,
                // message keeps its earlier value.
                json = jsonObject.optString("Result");
                dataS.message = json;
            }
            // A missing or non-numeric "Success" throws, and status is reset to 0.
            dataS.status = jsonObject.getInt("Success");
        } catch (Exception e) {
            dataS.status = 0;
        }
        return dataS;
    }

    @Override
    public void getData(String type, Map<String, String> map, IResponseCB<DSModel<String>> iResponseCB) {
        super.getData(type, map, iResponseCB);
    }
}
