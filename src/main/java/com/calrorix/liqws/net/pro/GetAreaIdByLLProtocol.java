/*
 * Extracts result.ad_info.adcode from the Result text and stores it in the code field of a DSModel
 * that is reused across calls.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.KLog;

import java.util.Map;

import org.json.JSONObject;

public class GetAreaIdByLLProtocol extends BaseProtocol<DSModel<String>> {
    private DSModel<String> DSModel;

    @Override
    public void getData(String url, Map<String, String> map, IResponseCB<DSModel<String>> iResponseCB) {
        super.getData(url, map, iResponseCB);
    }

    @Override
    protected DSModel<String> parseJson(JSONObject json) {
        if (DSModel == null) {
            DSModel = new DSModel<>();
        }


        DSModel.list = null;
        try {
            // Every backslash is removed before parsing, so escaped text such as {\"result\":...}
            // becomes {"result":...}; backslashes inside values are dropped as well.
            String result2 = json.optString("Result").replace("\\", "");

            JSONObject obj2 = new JSONObject(result2);

            // A missing result or ad_info throws and clears code; a missing adcode on its own
            // gives an empty string without an exception.
            String areaCode = obj2.getJSONObject("result").getJSONObject("ad_info").optString("adcode");
            DSModel.code = areaCode;
        } catch (Exception e) {
            KLog.eLog(e);
            // A failed parse clears code rather than return what an earlier call stored.
            DSModel.code = "";
        }

        return DSModel;
    }
}
