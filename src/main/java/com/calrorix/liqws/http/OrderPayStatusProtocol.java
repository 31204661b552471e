/*
 * Reads a payment-status response by copying its Result string into message of a DSModel that the
 * protocol keeps and returns on each call, clearing list first.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.PayModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.Map;

import org.json.JSONObject;

public class OrderPayStatusProtocol extends BaseProtocol<DSModel<PayModel>> {

    private DSModel<PayModel> DSModel;

    public OrderPayStatusProtocol(Activity context, OkHttpClient client) {
        super(context, client);
    }

    @Override
    public void getData(String url, Map<String, String> param, IResponseCB<DSModel<PayModel>> responseCB) {
        super.getData(url, param, responseCB);
    }

    @Override
    protected DSModel<PayModel> parseJson(JSONObject response) {
        if (DSModel == null) {
            DSModel = new DSModel<>();
        }
        this.DSModel.list = null;
        // Stays empty when Result is missing, so callers see "" rather than a message from an
        // earlier call.
        String message = "";
        try {
            message = response.getString("Result");
        } catch (Exception e) {
        }

        this.DSModel.message = message;
        return this.DSModel;
    }

}
