/*
 * Turns a response object into a message-only result. parseJson copies the "Result" field into the
 * message of one DSModel, which is kept in a field and reused on every call, and sets that model's
 * list to null. getData only passes its arguments to the base class.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.model.PrescriptionModel;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.KLog;

import java.util.Map;

import org.json.JSONObject;

public class InterrogationProtocol extends BaseProtocol<DSModel<PrescriptionModel>> {

    private DSModel<PrescriptionModel> DSModel;

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<PrescriptionModel>> cb) {
        super.getData(url, params, cb);
    }

    @Override
    protected DSModel<PrescriptionModel> parseJson(JSONObject jsonObject) {
        if (DSModel == null) {
            DSModel = new DSModel<>();
        }
        DSModel.list = null;

        // The empty default keeps message non-null when "Result" is missing; the failure is only
        // logged.
        String mes = "";
        try {
            mes = jsonObject.getString("Result");
        } catch (Exception e) {
            KLog.eLog(e);
        }
        DSModel.message = mes;
        return DSModel;
    }
}
