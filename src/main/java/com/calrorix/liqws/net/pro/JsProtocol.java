/*
 * Request protocol created with RequestType.FILE. Its parseJson keeps the whole response, turned
 * back into text with toString, in message of one DSModel reused across calls.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.model.JSModel;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.net.base.RequestType;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.KLog;

import org.json.JSONObject;

public class JsProtocol extends BaseProtocol<DSModel<JSModel>> {
    private DSModel<JSModel> DSModel;

    public JsProtocol() {
        super(RequestType.FILE);
    }

    @Override
    protected DSModel<JSModel> parseJson(JSONObject jsonObject) {
        if (DSModel == null) {
            DSModel = new DSModel<>();
        }
        try {
            DSModel.message = jsonObject.toString();
        } catch (Exception e) {
            KLog.eLog(e);
        }
        return DSModel;
    }

}
