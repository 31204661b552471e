/*
 * Converts a response's "Result" string into a MemberGiftTokenCanUseCalcResponse bean and returns
 * it inside a DSModel. BaseProtocol carries out the request and calls parseJson with the response.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.MemberGiftTokenCanUseCalcResponse;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.FastjsonUtil;

import java.util.Map;

import org.json.JSONObject;

public class CashCouponOrderConfirmPro extends BaseProtocol<DSModel<MemberGiftTokenCanUseCalcResponse>>{

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<MemberGiftTokenCanUseCalcResponse>> iResponseCB) {
        super.getData(url, params, iResponseCB);
    }

    private DSModel<MemberGiftTokenCanUseCalcResponse> DSModel;

    @Override
    protected DSModel<MemberGiftTokenCanUseCalcResponse> parseJson(JSONObject json) {
        // The wrapper is created on the first parse and reused afterwards, so each parse
        // overwrites temp on the same instance that earlier callers received.
        if (DSModel == null) {
            DSModel = new DSModel<>();
        }

        DSModel.temp = FastjsonUtil.jsonToBean(json.optString("Result"), MemberGiftTokenCanUseCalcResponse.class);

        return DSModel;
    }
}
