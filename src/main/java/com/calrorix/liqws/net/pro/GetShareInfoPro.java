/*
 * Reads the share information reply by storing the Result string as info on a reused DSModel.
 * getData hands its arguments straight to the base class.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.KLog;

import java.util.Map;

import org.json.JSONObject;

/**
 * Describe:获取分享信息
 */
public class GetShareInfoPro extends BaseProtocol<DSModel<String>> {

    private DSModel<String> dsModel;

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<String>> callback) {
        super.getData(url, params, callback);
    }

    @Override
    protected DSModel<String> parseJson(JSONObject jsonObject) {
        dsModel = (dsModel == null) ?  new DSModel<String>() : dsModel;
        // Both fields are cleared first, so nothing from a previous reply survives on the reused
        // model.
        dsModel.list =  null;
        dsModel.info = null;
        try {
            // getString throws when Result is missing; info is cleared first, so it then stays
            // null.
            dsModel.info = jsonObject.getString("Result");
        } catch (Exception e) {
            KLog.eLog(e);
        }
        return dsModel;
    }
}
