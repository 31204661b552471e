/*
 * Returns the "Result" string of a response without parsing it, as the temp of a DSModel that is
 * created once and reused by later parses.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.model.DSModel;

import java.util.Map;

import org.json.JSONObject;

public class CustomProtocol extends BaseProtocol<DSModel<String>> {

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<String>> iResponseCB) {
        super.getData(url, params, iResponseCB);
    }

    private DSModel<String> DSModel;

    @Override
    protected DSModel<String> parseJson(JSONObject json) {
        if (DSModel == null) {
            DSModel = new DSModel<>();
        }

        // A missing "Result" key gives an empty string rather than null.
        String result = json.optString("Result", "");
        DSModel.temp = result;

        return DSModel;
    }
}
