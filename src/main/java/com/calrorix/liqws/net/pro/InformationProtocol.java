/*
 * Reads the member record from a response whose Result is itself JSON text holding a MemberList
 * array, returning the parsed UserModel in temp of a reused DSModel with list cleared.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.model.UserModel;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.GsonUtil;
import com.calrorix.liqws.utils.KLog;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class InformationProtocol extends BaseProtocol<DSModel<UserModel>> {
    private DSModel<UserModel> DSModel;

    public InformationProtocol(boolean is) {
        super();
    }

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<UserModel>> callback) {
        super.getData(url, params, callback);
    }

    @Override
    protected DSModel<UserModel> parseJson(JSONObject jo) {
        if(DSModel == null){
            DSModel = new DSModel<>();
        }
        // Both are cleared first, so a missing Result, unparsable text or absent MemberList leaves
        // temp null rather than an earlier call's user.
        DSModel.list = null;
        DSModel.temp = null;
        try {
            String result = jo.getString("Result");
            JSONObject json = new JSONObject(result);
            JSONArray member = json.getJSONArray("MemberList");
            for(int i = 0;i<member.length();i++){
                String string = member.getString(i);
                UserModel data = GsonUtil.jsonToBeanClass(string, UserModel.class);
                // Each member overwrites temp, so the last entry wins. An empty array leaves temp
                // null.
                DSModel.temp = data;
            }
        } catch (Exception e) {
            KLog.eLog(e);
        }
        return DSModel;
    }
}
