/*
 * Reads only the integer Success field of the response into the status of a reused DSModel.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.calrorix.liqws.model.DSModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.Map;

import org.json.JSONObject;

public class RegisterProtocol extends BaseProtocol<DSModel<String>> {
    DSModel<String> dataS;

    public RegisterProtocol(Activity c, OkHttpClient OkHttpClient) {
        super(c, OkHttpClient);
    }

    @Override
    protected DSModel<String> parseJson(JSONObject jsonObj) {
        if (dataS == null)
            dataS = new DSModel<>();
        try {
            // status is set only when Success is present; otherwise it keeps the value from the
            // previous parse, because dataS is reused.
            if (jsonObj.has("Success")) {
                int code = jsonObj.getInt("Success");
                dataS.status = code;
            }
        } catch (Exception e) {

        }

        return dataS;
    }

    public void getData(String URL, Map<String, String> params, IResponseCB<DSModel<String>> responseCB) {
        super.getData(URL, params, responseCB);
    }

}
