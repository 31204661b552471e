/*
 * Turns the Result string of a gift token usage page reply into a single GifttokenUseModel held in
 * temp of a reused DSModel. getData hands its arguments straight to the base class.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.GifttokenUseModel;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.FastjsonUtil;
import com.calrorix.liqws.utils.KLog;

import java.util.Map;

import org.json.JSONObject;

public class GifttokenUsePageGetPro extends BaseProtocol<DSModel<GifttokenUseModel>> {


    private DSModel<GifttokenUseModel> dsModel;

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<GifttokenUseModel>> callback) {
        super.getData(url, params, callback);
    }

    @Override
    protected DSModel<GifttokenUseModel> parseJson(JSONObject jsonObject) {
        dsModel = (dsModel == null) ? new DSModel<GifttokenUseModel>() : dsModel;
        try {
            String data = jsonObject.optString("Result");
            // temp is not cleared beforehand, so if this conversion throws, the model from the
            // previous call is returned again.
            dsModel.temp =FastjsonUtil.jsonToBean(data, GifttokenUseModel.class);
        } catch (Exception e) {
            KLog.eLog(e);
        }
        return dsModel;
    }
}
