package com.calrorix.liqws.http;

import android.app.Activity;

import com.calrorix.liqws.model.DSModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.Map;

import org.json.JSONObject;

public class AddressDeleteProtocol extends BaseProtocol<DSModel<String>> {

    private DSModel<String> DSModel;

    public AddressDeleteProtocol(Activity context, OkHttpClient okHttpClient) {
        super(context, okHttpClient);
    }

    @Override
    public void getData(String url, Map<String, String> map, IResponseCB<DSModel<String>> iResponseCB) {
        super.getData(url, map, iResponseCB);
    }

    /**
     * Only "Success" is read into status. If it is missing or not an int, status is reset to 0,
     * since the model is reused.
     */
    @Override
    protected DSModel<String> parseJson(JSONObject json) {
        if(DSModel ==null)
            DSModel = new DSModel<>();
        DSModel.list =null;

        try {
            DSModel.status = json.getInt("Success");
        } catch (Exception e) {
            DSModel.status = 0;
        }
        return DSModel;
    }
}
