/*
 * Stores the raw Result text of an area lookup reply in the message field of a model object kept
 * by this instance; no other field is set.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.calrorix.liqws.model.AddressModel;
import com.calrorix.liqws.model.DSModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.Map;

import org.json.JSONObject;

public class GetAreaByIdProtocol extends BaseProtocol<DSModel<AddressModel>> {
    DSModel<AddressModel> dataS;

    public GetAreaByIdProtocol(Activity activity,OkHttpClient okHttpClient) {
        super(activity,okHttpClient);
    }

    @Override
    protected DSModel<AddressModel> parseJson(JSONObject jsonObject) {

        if (dataS == null) {
            dataS = new DSModel<AddressModel>();
        }

        try {
            String result = jsonObject.getString("Result");
            // If Result is missing, message keeps whatever an earlier parse put there, since the
            // model is reused.
            dataS.message = result;
        } catch (Exception e) {
        }
        return dataS;
    }

    @Override
    public void getData(String type, Map<String, String> map, IResponseCB<DSModel<AddressModel>> iResponseCB) {
        super.getData(type, map, iResponseCB);
    }
}
