/*
 * Parses an invitation reply into a list of AccountModel entries, one for each element of
 * ModelList inside the JSON held as a string in Result. getData hands its arguments straight to
 * the base class.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.AccountModel;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.FastjsonUtil;
import com.calrorix.liqws.utils.KLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class InvitationWithGiftsProtocol extends BaseProtocol<DSModel<AccountModel>> {

    private DSModel<AccountModel> dsModel;

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<AccountModel>> callback) {
        super.getData(url, params, callback);
    }

    @Override
    protected DSModel<AccountModel> parseJson(JSONObject jsonObject) {
        dsModel = (dsModel == null) ? new DSModel<AccountModel>() : dsModel;
        dsModel.list = null;
        List<AccountModel> list = new ArrayList<AccountModel>();
        try {
            String data = jsonObject.getString("Result");
            JSONObject object = new JSONObject(data);
            // getJSONArray throws when ModelList is absent. The exception is logged, and an empty
            // list is still returned.
            JSONArray jsonArray = object.getJSONArray("ModelList");
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(FastjsonUtil.jsonToBean(jsonArray.get(i).toString(), AccountModel.class));
            }
        } catch (Exception e) {
            KLog.eLog(e);
        }
        // Assigned outside the try block, so items added before a failing element are kept.
        dsModel.list = list;
        return dsModel;
    }
}
