/*
 * Requests the store list through the base class and converts the "Result" string into a
 * StoreModel list stored in the lazily created, reused DSModel.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.StoreModel;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.FastjsonUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * 获取门店
 */
public class StoreListProtocol extends BaseProtocol<DSModel<StoreModel>> {

    private DSModel<StoreModel> DSModel;

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<StoreModel>> cb) {
        super.getData(url, params, cb);
    }

    @Override
    protected DSModel<StoreModel> parseJson(JSONObject jsonObject) {
        if (DSModel == null) DSModel = new DSModel<>();
        // The list field is replaced on every parse; optString yields an empty string when Result
        // is absent.
        DSModel.list = FastjsonUtil.jsonToList(jsonObject.optString("Result"), StoreModel.class);
        return DSModel;
    }

}
