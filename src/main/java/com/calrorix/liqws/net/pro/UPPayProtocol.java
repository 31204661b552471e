/*
 * Fetches a payment result and stores either the "tn" value found inside the JSON held in Result
 * (needTn true) or the raw Result string (needTn false) in the reused DSModel's temp field.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.KLog;

import java.util.Map;

import org.json.JSONObject;

/**
 * 获取银联支付TN流水号
 */
public class UPPayProtocol extends BaseProtocol<DSModel<String>> {

    private DSModel<String> DSModel;
    private final boolean needTn;

    public UPPayProtocol(boolean needTn) {
        this.needTn = needTn;
    }

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<String>> cb) {
        super.getData(url, params, cb);
    }

    @Override
    protected DSModel<String> parseJson(JSONObject jsonObject) {
        if (DSModel == null) DSModel = new DSModel<>();
        try {
            if (needTn) {
                // If Result is absent or not a JSON object, the constructor throws and the catch
                // leaves temp unchanged, either null or the value from an earlier call.
                JSONObject jsonObject2 = new JSONObject(jsonObject.optString("Result"));
                DSModel.temp = jsonObject2.optString("tn");
            } else {
                DSModel.temp = jsonObject.optString("Result");
            }
        } catch (Exception e) {
            KLog.eLog(e);
        }
        return DSModel;
    }

}
