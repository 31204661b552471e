/*
 * Parses the add-to-cart response. The "Result" string is read as an object, its AllCartQty is
 * stored in temp and its ThisProductQty in info. A missing key or a failed parse leaves the
 * matching field as an empty string.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.calrorix.liqws.model.DSModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.Map;

import org.json.JSONObject;

public class AddCarProtocol extends BaseProtocol<DSModel<String>> {

    private DSModel<String> DSModel;

    public AddCarProtocol(Activity context, OkHttpClient okHttpClient) {
        super(context, okHttpClient);
    }

    @Override
    public void getData(String url, Map<String, String> map, IResponseCB<DSModel<String>> iResponseCB) {
        super.getData(url, map, iResponseCB);
    }

    @Override
    protected DSModel<String> parseJson(JSONObject json) {
        if (DSModel == null)
            DSModel = new DSModel<>();
        DSModel.list = null;
        String AllCartQty = "";
        String ThisProductQty = "";
        try {
            String result = json.getString("Result");
            JSONObject jsonObject = new JSONObject(result);
            // The raw string is checked for each key before getString. A missing AllCartQty then
            // stays "" instead of throwing and skipping ThisProductQty.
            if (result.contains("AllCartQty")) {
                AllCartQty = jsonObject.getString("AllCartQty");
            }
            if (result.contains("ThisProductQty")) {
                ThisProductQty = jsonObject.getString("ThisProductQty");
            }
        } catch (Exception e) {

        }
        // Both fields are assigned on every call, so values from the previous response do not
        // carry over.
        DSModel.temp = AllCartQty;
        DSModel.info = ThisProductQty;
        return DSModel;
    }
}
