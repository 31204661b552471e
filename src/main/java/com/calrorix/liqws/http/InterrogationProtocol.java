/*
 * Extracts the prescription identification value from a response. The top-level Result is read as
 * a string and stored in message of the shared DSModel, with list cleared to null.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.PrescriptionModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.Map;

import org.json.JSONObject;

public class InterrogationProtocol extends BaseProtocol<DSModel<PrescriptionModel>> {

    private DSModel<PrescriptionModel> DSModel;

    public InterrogationProtocol(Activity activity, OkHttpClient okHttpClient) {
        super(activity, okHttpClient);
    }

    @Override
    public void getData(String action, Map<String, String> map, IResponseCB<DSModel<PrescriptionModel>> iResponseCB) {
        super.getData(action, map, iResponseCB);
    }

    @Override
    protected DSModel<PrescriptionModel> parseJson(JSONObject jsonObject) {
        if (this.DSModel == null) {
            this.DSModel = new DSModel<>();
        }
        this.DSModel.list = null;
        // The default keeps message non-null, so a missing Result gives "" and not null.
        String prescriptionIdentificationID = "";

        try {
            prescriptionIdentificationID = jsonObject.getString("Result");
        } catch (Exception e) {
        }
        // The result arrives as text in message, not as a model in temp or list.
        this.DSModel.message = prescriptionIdentificationID;
        return this.DSModel;
    }


}
