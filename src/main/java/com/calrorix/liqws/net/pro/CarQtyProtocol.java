/*
 * Reads a response's numeric Success field into status and its Result text into message, keeping
 * one DSModel that it refills and returns on every call.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.utils.KLog;

import java.util.Map;

import org.json.JSONObject;

public class CarQtyProtocol extends BaseProtocol<com.calrorix.liqws.model.DSModel<String>> {
    private com.calrorix.liqws.model.DSModel<String> DSModel;

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<com.calrorix.liqws.model.DSModel<String>> callback) {
        super.getData(url, params, callback);
    }


    @Override
    protected com.calrorix.liqws.model.DSModel<String> parseJson(JSONObject jo) {
        if(DSModel == null){
            DSModel = new com.calrorix.liqws.model.DSModel<>();
        }
        try {
            // list and status are reset first so nothing from an earlier response survives, and
            // message is always rewritten below, either with Result or with "" on failure.
            DSModel.list = null;
            DSModel.status = 0;
            try {
                // If Success is missing, status is 0 and message becomes "". If only Result is
                // missing, status is new and message is "".
                DSModel.status = jo.getInt("Success");
                DSModel.message = jo.getString("Result");
            } catch (Exception e) {
                KLog.eLog(e);
                DSModel.message = "";
            }
        } catch (Exception e) {
            KLog.eLog(e);
        }
        return DSModel;
    }
}
