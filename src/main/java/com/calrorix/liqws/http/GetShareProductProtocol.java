/*
 * Reads Result as a JSON object and returns its ProductID in DSModel.temp and its MainSupplierID
 * in DSModel.info, reusing one DSModel across calls.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.calrorix.liqws.model.DSModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.Map;

import org.json.JSONObject;

public class GetShareProductProtocol extends BaseProtocol<DSModel<String>> {

    private DSModel<String> DSModel;

    public GetShareProductProtocol(Activity activity, OkHttpClient client) {
        super(activity, client);
    }

    @Override
    public void getData(String url, Map<String, String> map,
                        IResponseCB<DSModel<String>> iResponseCB) {
        super.getData(url, map, iResponseCB);
    }

    @Override
    protected DSModel<String> parseJson(JSONObject json) {
        if (DSModel == null) {
            DSModel = new DSModel<>();
        }
        DSModel.list = null;
        // Both default to "". Because ProductID is read first, a response that lacks only
        // MainSupplierID still returns the ProductID with an empty info.
        String CouponCode = "";
        String MainSupplierID = "";
        try {
            String result = json.getString("Result");

            JSONObject jsonObject = new JSONObject(result);
            // The local CouponCode receives the ProductID value, and that value is what goes into
            // temp.
            CouponCode = jsonObject.getString("ProductID");
            MainSupplierID = jsonObject.getString("MainSupplierID");
        } catch (Exception e) {
        }
        DSModel.temp = CouponCode;
        DSModel.info = MainSupplierID;
        return DSModel;
    }
}
