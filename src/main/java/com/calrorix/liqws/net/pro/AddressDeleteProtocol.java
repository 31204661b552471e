package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.KLog;

import java.util.Map;

import org.json.JSONObject;

/**
 * 我的地址  --  删除我的地址
 */
public class AddressDeleteProtocol extends BaseProtocol<DSModel<String>> {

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
            // Only Success is read. If it is missing or not an int, status is reset to 0, since
            // dsModel is reused.
            dsModel.status = jsonObject.getInt("Success");
        } catch (Exception e) {
            dsModel.status = 0;
            KLog.eLog(e);
        }
        return dsModel;
    }
}
