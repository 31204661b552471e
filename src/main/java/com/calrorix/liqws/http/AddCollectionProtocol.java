/*
 * Parses the add-to-favorites response into the reused DSModel. The "Result" text goes into temp,
 * and the "Success" integer goes into status.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.calrorix.liqws.model.DSModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.Map;

import org.json.JSONObject;

public class AddCollectionProtocol extends BaseProtocol<DSModel<String>> {

    private DSModel<String> DSModel;

    public AddCollectionProtocol(Activity context, OkHttpClient okHttpClient) {
        super(context, okHttpClient);
    }

    @Override
    public void getData(String url, Map<String, String> map, IResponseCB<DSModel<String>> iResponseCB) {
        super.getData(url, map, iResponseCB);
    }

    @Override
    protected DSModel<String> parseJson(JSONObject json) {
        if(DSModel ==null)
            DSModel = new DSModel<>();
        DSModel.list =null;

        try {
            // If "Result" is missing, the exception also skips status. Both fields then keep their
            // values from the previous response, because the model is reused.
            DSModel.temp = json.getString("Result");
            DSModel.status = json.getInt("Success");
        } catch (Exception e) {

        }
        return DSModel;
    }
}
