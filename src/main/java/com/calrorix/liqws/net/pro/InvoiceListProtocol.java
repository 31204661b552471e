/*
 * Parses the response's "ModelList" value into DepositModel items and stores them as the list of
 * one DSModel reused across calls. The value is read as text and parsed as a JSON array, with a
 * second try after unescaping. Each element is then mapped with GsonUtil.
 */
package com.calrorix.liqws.net.pro;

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
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class InvoiceListProtocol extends BaseProtocol<DSModel<DepositModel>> {

    private DSModel<DepositModel> DSModel;

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<DepositModel>> cb) {
        super.getData(url, params, cb);
    }

    @Override
    protected DSModel<DepositModel> parseJson(JSONObject jsonObject) {
        if (DSModel == null) {
            DSModel = new DSModel<>();
        }
        DSModel.list = null;

        List<DepositModel> list = new ArrayList<>();

        try {
            // "ModelList" is a JSON array, possibly carried inside a string. Text that is still
            // escaped is unescaped before parsing; escaped characters inside values are kept.
            String ModelList = jsonObject.getString("ModelList");
            JSONArray jsonPaper;
            try {
                jsonPaper = new JSONArray(ModelList);
            } catch (JSONException e) {
                // Quoting the text and reading it as a JSON string literal turns escapes back into
                // plain characters, so [{\"a\":1}] becomes [{"a":1}], which is then parsed as the
                // array. If this also fails, the outer catch logs it.
                jsonPaper = new JSONArray((String) new JSONTokener("\"" + ModelList + "\"").nextValue());
            }
            for (int i = 0; i < jsonPaper.length(); i++) {
                list.add(GsonUtil.jsonToBeanClass(jsonPaper.get(i).toString(), DepositModel.class));
            }
        } catch (Exception e) {
            KLog.eLog(e);
        }

        // The list is empty, not null, when "ModelList" is missing or cannot be parsed. Items
        // parsed before a failing element are kept.
        DSModel.list = list;

        return DSModel;
    }
}
