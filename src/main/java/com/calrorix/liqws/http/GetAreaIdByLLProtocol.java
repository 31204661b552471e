/*
 * Pulls an area code out of a location lookup reply. Result is JSON text: backslashes are
 * stripped, the text is parsed, and the code read from the nested object goes into the code field
 * of a model this instance reuses.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.calrorix.liqws.model.DSModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.Map;

import org.json.JSONObject;

public class GetAreaIdByLLProtocol extends BaseProtocol<DSModel<String>> {
    private DSModel<String> DSModel;
    public GetAreaIdByLLProtocol(Activity activity, OkHttpClient okHttpClient) {
        super(activity, okHttpClient);
    }
    @Override
    public void getData(String type, Map<String, String> map, IResponseCB<DSModel<String>> iResponseCB) {
        super.getData(type, map, iResponseCB);
    }

    @Override
    protected DSModel<String> parseJson(JSONObject jsonObject) {
        if (DSModel == null) {
            DSModel = new DSModel<String>();
        }
        // The list is cleared because only code carries this reply's result.
        DSModel.list = null;
        String code = "";
        try {
            String json = jsonObject.getString("Result");
            // Removing every backslash turns escaped quotes into plain JSON, e.g. {\"result\":{}}
            // becomes {"result":{}}; backslashes inside values are removed too.
            JSONObject jsonObject1 = new JSONObject(json.replace("\\", ""));
            // Path is result.ad_info.adcode; if any step is missing, code on the reused model
            // is set to an empty string.
            code = jsonObject1.getJSONObject("result").getJSONObject("ad_info").getString("adcode");
        } catch (Exception e) {
        }
        DSModel.code = code;
        return DSModel;
    }
}
