/*
 * Parses the verification-code reply into a reused DSModel, copying Result into message and
 * Success into status. getData hands its arguments straight to the base class.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.KLog;

import java.util.Map;

import org.json.JSONObject;

/**
 * Describe:获取验证码
 */

public class GetMessageCodeProtocol extends BaseProtocol<DSModel<String>> {

    /**
     * Reused across calls, so a message from an earlier reply stays when a later reply has no
     * Result.
     */
    DSModel<String> dataS;

    @Override
    protected DSModel<String> parseJson(JSONObject jsonObject) {
        dataS = (dataS == null) ? new DSModel<String>() : dataS;
        try {
            if (jsonObject.has("Result"))
                dataS.message = jsonObject.optString("Result");
            // getInt throws if Success is missing or not numeric; status is then reset to 0, and
            // message is already updated.
            dataS.status = jsonObject.getInt("Success");
        } catch (Exception e) {
            KLog.eLog(e);
            dataS.status = 0;
        }
        return dataS;
    }

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<String>> callback) {
        super.getData(url, params, callback);
    }
}
