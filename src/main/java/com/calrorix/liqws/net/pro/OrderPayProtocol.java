/*
 * Builds payment data from a response whose "Result" holds a JSON object. The OrderPayMaster entry
 * becomes temp, carrying RemainingTime and the parsed OrderPayDetailList, and PayTypeList becomes
 * list. Each section is parsed in its own try block, so a missing or malformed section is logged
 * and left empty without losing the others.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.PayModel;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.FastjsonUtil;
import com.calrorix.liqws.utils.KLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderPayProtocol extends BaseProtocol<DSModel<PayModel>> {

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<PayModel>> iResponseCB) {
        super.getData(url, params, iResponseCB);
    }

    private DSModel<PayModel> DSModel;

    @Override
    protected DSModel<PayModel> parseJson(JSONObject json) {
        if (DSModel == null) {
            DSModel = new DSModel<>();
        }
        List<PayModel> listPayType = new ArrayList<>();
        List<PayModel> listdetail = new ArrayList<>();

        JSONArray jsonDetail = null;

        // Starts as an empty PayModel, so when Result cannot be parsed, temp is still a model with
        // remaining time 0 and an empty detail list.
        PayModel temp = new PayModel();
        JSONArray jsonTitle = null;
        JSONObject result = null;
        try {
            result = new JSONObject(json.getString("Result"));
        } catch (Exception e) {
            KLog.eLog(e);
        }
        try {
            if (result != null) {
                jsonDetail = result.getJSONArray("OrderPayDetailList");
            }
            if (null != jsonDetail) {
                // An element that throws stops the loop, but the details already added are kept;
                // the pay-type loop below behaves the same way.
                for (int i = 0, len = jsonDetail.length(); i < len; i++) {
                    PayModel detail = FastjsonUtil.jsonToBean(jsonDetail.getString(i), PayModel.class);
                    listdetail.add(detail);
                }
            }
        } catch (Exception e) {
            KLog.eLog(e);
        }

        try {
            if (result != null) {
                temp = FastjsonUtil.jsonToBean(result.getString("OrderPayMaster"), PayModel.class);
            }
        } catch (Exception e) {
            KLog.eLog(e);
        }


        try {
            if (result != null) {
                jsonTitle = result.getJSONArray("PayTypeList");
            }
            if (null != jsonTitle) {
                for (int i = 0, len = jsonTitle.length(); i < len; i++) {
                    PayModel detail = FastjsonUtil.jsonToBean(jsonTitle.getString(i), PayModel.class);
                    listPayType.add(detail);
                }
            }
        } catch (Exception e) {
            KLog.eLog(e);
        }
        if (temp != null) {
            // optLong yields 0 when RemainingTime is absent.
            temp.setRemainingTime(result != null ? result.optLong("RemainingTime") : 0L);
        temp.setOrderPayDetailList(listdetail);
        }

        DSModel.list = listPayType;
        DSModel.temp = temp;

        return DSModel;
    }
}
