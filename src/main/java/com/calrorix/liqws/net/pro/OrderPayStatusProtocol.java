/*
 * Reads the payment status reply by copying the Result string into message on a reused DSModel.
 * getData hands its arguments straight to the base class.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.PayModel;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.KLog;

import java.util.Map;

import org.json.JSONObject;

/**
 * Describe:获取支付状态
 */
public class OrderPayStatusProtocol extends BaseProtocol<DSModel<PayModel>> {


    private DSModel<PayModel> dsModel;

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<PayModel>> callback) {
        super.getData(url, params, callback);
    }

    @Override
    protected DSModel<PayModel> parseJson(JSONObject jsonObject) {
        dsModel = (dsModel == null) ? new DSModel<PayModel>() : dsModel;
        dsModel.list = null;
        try {
            String result =jsonObject.getString("Result");
            dsModel.message = result;
        } catch (Exception e) {
            KLog.eLog(e);
            // A missing Result leaves message as an empty string rather than the value from an
            // earlier call.
            dsModel.message = "";
        }

        return dsModel;
    }
}
