/*
 * Reads the Success code and the Result text of a search-add response into status and message of
 * one reused model.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.KLog;

import java.util.Map;

import org.json.JSONObject;

public class SearchAddProtocol extends BaseProtocol<DSModel<String>> {

    private DSModel<String> DSModel;

    public SearchAddProtocol() {
        super();
    }

    @Override
    public void getData(String url, Map<String, String> map, IResponseCB<DSModel<String>> cb) {
        super.getData(url, map, cb);
    }

    @Override
    protected DSModel<String> parseJson(JSONObject jSONObject) {
        if (DSModel == null) {
            DSModel = new DSModel<>();
        }
        DSModel.list = null;

        String msg = "";
        // These defaults are written even when parsing fails. If getInt throws, status becomes 0
        // and message "". If only Result is missing, the parsed status is kept and message is "".
        int isOK = 0;

        try {

            isOK = jSONObject.getInt("Success");
            msg = jSONObject.getString("Result");
        } catch (Exception e) {
            KLog.eLog(e);

        }

        DSModel.status = isOK;
        DSModel.message = msg;

        return DSModel;
    }

}
