/*
 * Maps a response's "Result" string to a ProductInfoListGetFromIDsResponse and stores it as the
 * temp of one DSModel, created with the protocol and shared across parses. Each parse replaces
 * temp with whatever FastjsonUtil.jsonToBean returns; no fallback object is created.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.ProductInfoListGetFromIDsResponse;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.FastjsonUtil;

import java.util.Map;

import org.json.JSONObject;

public class ProductListRealTimeProtocol extends BaseProtocol<DSModel<ProductInfoListGetFromIDsResponse>> {

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<ProductInfoListGetFromIDsResponse>> iResponseCB) {
        super.getData(url, params, iResponseCB);
    }

    private final DSModel<ProductInfoListGetFromIDsResponse> DSModel = new DSModel<>();

    @Override
    protected DSModel<ProductInfoListGetFromIDsResponse> parseJson(JSONObject json) {

        ProductInfoListGetFromIDsResponse temp = FastjsonUtil.jsonToBean(json.optString("Result"), ProductInfoListGetFromIDsResponse.class);
        DSModel.temp = temp;

        return DSModel;
    }
}
