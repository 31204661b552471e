/*
 * Reads the Success flag of a registration response into the status of one reused model.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.KLog;

import java.util.Map;

import org.json.JSONObject;

public class RegisterProtocol extends BaseProtocol<DSModel<String>> {
    private DSModel<String> dataS;

    @Override
    protected DSModel<String> parseJson(JSONObject jSONObject) {
        if (dataS == null) {
            dataS = new DSModel<>();
        }
        try {
            // Without a Success key, or when getInt throws, status keeps whatever the reused model
            // held before, which is the default on the first call.
            if (jSONObject.has("Success")) {
                dataS.status = jSONObject.getInt("Success");
            }

        } catch (Exception e) {
            KLog.eLog(e);
        }
        return dataS;
    }

    @Override
    public void getData(String url, Map<String, String> map, IResponseCB<DSModel<String>> cb) {
        super.getData(url, map, cb);
    }

}
