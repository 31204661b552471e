/*
 * Parses an address list response: the Result text is handed whole to FastjsonUtil.jsonToList and
 * the outcome becomes the reused DSModel's list.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.AddressModel;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.FastjsonUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * 我的地址  --  地址列表
 */
public class AddressListProtocol extends BaseProtocol<DSModel<AddressModel>> {

    private DSModel<AddressModel> dsModel;

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<AddressModel>> cb) {
        super.getData(url, params, cb);
    }

    @Override
    protected DSModel<AddressModel> parseJson(JSONObject jsonObject) {
        if(dsModel == null){
            dsModel = new DSModel<>();
        }
        // optString does not throw on a missing Result. There is no catch here, so anything
        // jsonToList throws leaves parseJson.
        String result = jsonObject.optString("Result");
        dsModel.list = FastjsonUtil.jsonToList(result, AddressModel.class);
        return dsModel;
    }
}
