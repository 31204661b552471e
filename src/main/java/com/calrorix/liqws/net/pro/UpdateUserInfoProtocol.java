/*
 * Maps the Result object of an update response onto a UserModel stored as temp in one reused
 * model.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.UserModel;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.FastjsonUtil;
import com.calrorix.liqws.utils.KLog;

import java.util.Map;

import org.json.JSONObject;

public class UpdateUserInfoProtocol extends BaseProtocol<DSModel<UserModel>> {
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
        DSModel.list = null;

        JSONObject j = null;


        try {
            //第一步解析
            j = jSONObject.getJSONObject("Result");

            DSModel.temp = FastjsonUtil.jsonToBean(j.toString(), UserModel.class);
        } catch (Exception e) {
            KLog.eLog(e);
        }
        return DSModel;
    }

}
