/*
 * Parses a refund detail response by mapping the "Result" string into one OrderModel. The model is
 * stored in temp of a DSModel that is created once and reused, and list and the other fields are
 * left untouched.
 */
package com.calrorix.liqws.net.pro;

import androidx.appcompat.app.AppCompatActivity;

import com.calrorix.liqws.model.OrderModel;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.GsonUtil;

import java.util.Map;

import org.json.JSONObject;

public class RefundDetailProtocol extends BaseProtocol<DSModel<OrderModel>> {

    private DSModel<OrderModel> DSModel;

    public RefundDetailProtocol(AppCompatActivity mAc) {
        super();
    }

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<OrderModel>> mRCB) {
        super.getData(url, params, mRCB);
    }

    @Override
    protected DSModel<OrderModel> parseJson(JSONObject response) {
        if (DSModel == null) DSModel = new DSModel<>();
        // optString gives an empty string instead of throwing when Result is absent. Unlike the
        // other parsers there is no try here, so anything the mapping call throws leaves
        // parseJson.
        String result = response.optString("Result");
        OrderModel model = GsonUtil.jsonToBeanClass(result, OrderModel.class);

        DSModel.temp = model;

        return DSModel;
    }
}
