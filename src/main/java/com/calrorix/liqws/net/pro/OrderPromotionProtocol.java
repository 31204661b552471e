/*
 * Maps a response's "Result" string to an OrderPromotionModel and returns it as the temp of a
 * DSModel that is created on first use and reused later. No fallback object is created, so temp is
 * whatever FastjsonUtil.jsonToBean returns.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.OrderPromotionModel;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.FastjsonUtil;

import java.util.Map;

import org.json.JSONObject;

public class OrderPromotionProtocol extends BaseProtocol<DSModel<OrderPromotionModel>> {

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<OrderPromotionModel>> iResponseCB) {
        super.getData(url, params, iResponseCB);
    }

    private DSModel<OrderPromotionModel> DSModel;

    @Override
    protected DSModel<OrderPromotionModel> parseJson(JSONObject json) {
        if (DSModel == null) {
            DSModel = new DSModel<>();
        }

        DSModel.temp = FastjsonUtil.jsonToBean(json.optString("Result"), OrderPromotionModel.class);

        return DSModel;
    }
}
