/*
 * Parses a deposit list. The "ModelList" field is read as a string, its backslashes are removed,
 * and it is parsed as a JSON array whose elements are mapped one by one into DepositModel entries.
 * The entries go into list of a DSModel that is created once and reused on each call.
 */
package com.calrorix.liqws.net.pro;

import androidx.appcompat.app.AppCompatActivity;

import com.calrorix.liqws.model.DepositModel;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.GsonUtil;
import com.calrorix.liqws.utils.KLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DepositListProtocol extends BaseProtocol<DSModel<DepositModel>> {

    private DSModel<DepositModel> DSModel;

    public DepositListProtocol(AppCompatActivity mAc) {
        super();
    }

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<DepositModel>> mRCB) {
        super.getData(url, params, mRCB);
    }

    @Override
    protected DSModel<DepositModel> parseJson(JSONObject response) {
        if (DSModel == null) DSModel = new DSModel<>();
        DSModel.list = null;

        List<DepositModel> list = new ArrayList<>();

        try {

            // the list arrives as an escaped JSON string
            String string = response.getString("ModelList");
            // Removing every backslash turns escaped quotes back into plain quotes, so text like
            // [{\"A\":1}] becomes [{"A":1}] before it is parsed.
            string = string.replace("\\", "");
            JSONArray array = new JSONArray(string);

            for (int i = 0; i < array.length(); i++) {
                DepositModel model = GsonUtil.jsonToBeanClass(array.get(i).toString(), DepositModel.class);
                list.add(model);
            }

        } catch (Exception e) {
            KLog.eLog(e);
        }

        // If a step fails, list holds only the entries mapped before the failure, or is empty when
        // the array itself did not parse.
        DSModel.list = list;

        return DSModel;
    }
}
