/*
 * Parses the Result string as a JSON object and stores its tn value in the code of one reused
 * model.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.KLog;

import java.util.Map;

import org.json.JSONObject;

public class UPPayNewProtocol extends BaseProtocol<DSModel<String>> {
    private DSModel<String> DSModel;

    @Override
    public void getData(String url, Map<String, String> map, IResponseCB<DSModel<String>> cb) {
        super.getData(url, map, cb);
    }

    @Override
    protected DSModel<String> parseJson(JSONObject jSONObject) {
        if (DSModel == null) {
            DSModel = new DSModel<>();
        }

        try {
            // optString gives "" when Result is absent, and parsing "" throws, so code keeps the
            // previous call's value. An absent tn instead sets code to "".
            JSONObject j = new JSONObject(jSONObject.optString("Result"));
            DSModel.code = j.optString("tn");
        } catch (Exception e) {
            KLog.eLog(e);
        }

        return DSModel;
    }

}
