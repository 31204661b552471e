/*
 * Turns an account list response into a reused DSModel. The Result field is a JSON array text, and
 * each element is converted to an AccountModel with FastjsonUtil. getData passes straight to
 * BaseProtocol.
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

public class AccountListProtocol extends BaseProtocol<DSModel<AccountModel>> {

    private DSModel<AccountModel> dsModel;

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<AccountModel>> cb) {
        super.getData(url, params, cb);
    }

    @Override
    protected DSModel<AccountModel> parseJson(JSONObject jsonObject) {
        if(dsModel == null){
            dsModel = new DSModel<>();
        }
        // The list is cleared before parsing. On an exception it still ends up holding the
        // accounts parsed before the failure, or an empty list.
        dsModel.list = null;
        List<AccountModel> accountList = new ArrayList<>();
        try {
            String result = jsonObject.getString("Result");
            JSONArray jsonArray = new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element is turned back into JSON text so FastjsonUtil can bind it.
                String acc_info = jsonArray.get(i).toString();
                accountList.add(FastjsonUtil.jsonToBean(acc_info, AccountModel.class));
            }
        } catch (Exception e) {
            KLog.eLog(e);
        }
        dsModel.list = accountList;
        return dsModel;
    }
}
