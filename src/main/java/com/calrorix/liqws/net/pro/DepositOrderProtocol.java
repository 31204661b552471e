/*
 * Parses a deposit order response whose "Result" string holds a JSON array, which may contain
 * escaped quotes and arrays embedded as quoted strings. The text is rewritten by three
 * replacements and then parsed. Each element is mapped into a DepositModel and stored in list of a
 * reused DSModel.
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

public class DepositOrderProtocol extends BaseProtocol<DSModel<DepositModel>> {

    private DSModel<DepositModel> DSModel;

    public DepositOrderProtocol(AppCompatActivity mAc) {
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

            String keyValue = response.getString("Result");

            // unescape nested JSON array strings before parsing
            keyValue = keyValue.replace("\\", "");
            // Order matters here: backslashes are stripped first, so that a quote which was
            // escaped before [ is matched by this replacement.
            keyValue = keyValue.replace("\"[", "[");
            keyValue = keyValue.replace("]\"", "");

            JSONArray array = new JSONArray(keyValue);

            for (int i = 0; i < array.length(); i++) {
                DepositModel model = GsonUtil.jsonToBeanClass(array.get(i).toString(), DepositModel.class);
                list.add(model);
            }

        } catch (Exception e) {
            KLog.eLog(e);
        }

        // list is empty when Result is missing or does not parse, and it is partial when a later
        // element fails.
        DSModel.list = list;

        return DSModel;
    }
}
