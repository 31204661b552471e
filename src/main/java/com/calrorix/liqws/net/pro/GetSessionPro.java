/*
 * Returns the response's Result text in info of a reused DSModel, with list cleared; getData only
 * delegates to the base class. A missing or unreadable Result is logged rather than thrown, so
 * callers receive the model with info null and must check for it.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.KLog;

import java.util.Map;

import org.json.JSONObject;

public class GetSessionPro extends BaseProtocol<DSModel<String>> {
    private DSModel<String> DSModel;
    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<String>> callback) {
        super.getData(url, params, callback);
    }

    @Override
    protected DSModel<String> parseJson(JSONObject jo) {
        if(DSModel == null){
            DSModel = new DSModel<>();
        }
        DSModel.list = null;
        DSModel.info = null;
        try {
            // The instance is reused, so info is cleared first and stays empty if Result is
            // missing.
            DSModel.info = jo.getString("Result");
        } catch (Exception e) {
            KLog.eLog(e);
        }
        return DSModel;
    }
}
