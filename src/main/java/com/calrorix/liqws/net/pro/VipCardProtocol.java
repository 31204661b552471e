/*
 * Maps the Result text of a response onto a UserModel and stores it as temp in one reused model.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.UserModel;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.FastjsonUtil;

import java.util.Map;

import org.json.JSONObject;

public class VipCardProtocol extends BaseProtocol<DSModel<UserModel>> {
    private DSModel<UserModel> DSModel;

    @Override
    public void getData(String url, Map<String, String> map, IResponseCB<DSModel<UserModel>> cb) {
        super.getData(url, map, cb);
    }

    @Override
    protected DSModel<UserModel> parseJson(JSONObject jSONObject) {
        if (DSModel == null) {
            DSModel = new DSModel<>();
        }


        // There is no try here, so any exception from FastjsonUtil.jsonToBean leaves this method.
        // An absent Result is passed on as "".
        DSModel.temp = FastjsonUtil.jsonToBean(jSONObject.optString("Result"), UserModel.class);


        return DSModel;
    }

}
