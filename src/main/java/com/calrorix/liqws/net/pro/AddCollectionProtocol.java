/*
 * Parses an add-to-favourites response into a reused DSModel. The Result text goes into temp and
 * the Success integer into status, and getData passes straight to BaseProtocol.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.KLog;

import java.util.Map;

import org.json.JSONObject;

/**
 * 添加收藏
 */
public class AddCollectionProtocol extends BaseProtocol<DSModel<String>> {

    private DSModel<String> dsModel;

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<String>> cb) {
        super.getData(url, params, cb);
    }

    @Override
    protected DSModel<String> parseJson(JSONObject jsonObject) {
        if(dsModel == null){
            dsModel = new DSModel<>();
        }
        dsModel.list = null;
        try {
            // If Result is missing, the exception skips both assignments, so temp and status keep
            // the previous response's values.
            String status = jsonObject.getString("Result");
            dsModel.temp = status;
            dsModel.status = jsonObject.getInt("Success");
        } catch (Exception e) {
            KLog.eLog(e);
        }
        return dsModel;
    }
}
