/*
 * Converts the Result string of the lecture list reply straight into a list of LiveModel on a
 * reused DSModel. getData hands its arguments straight to the base class.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.LiveModel;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.FastjsonUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * Describe:获取授课列表
 */

public class LiveListProtocol extends BaseProtocol<DSModel<LiveModel>> {


    private  DSModel<LiveModel> dsModel;

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<LiveModel>> callback) {
        super.getData(url, params, callback);
    }

    @Override
    protected DSModel<LiveModel> parseJson(JSONObject jsonObject) {
        dsModel = (dsModel==null) ? new DSModel<LiveModel>() : dsModel;
        String data = jsonObject.optString("Result");
        // There is no try block here, so any exception from jsonToList leaves parseJson unhandled.
        dsModel.list = FastjsonUtil.jsonToList(data,LiveModel.class);
        return dsModel;
    }
}
