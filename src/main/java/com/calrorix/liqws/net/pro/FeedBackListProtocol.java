/*
 * Maps the ModelList array inside Result to FeedBackTypeModel entries and returns them as the list
 * of a DSModel that is created once and reused.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.FeedBackTypeModel;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.FastjsonUtil;
import com.calrorix.liqws.utils.KLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedBackListProtocol extends BaseProtocol<DSModel<FeedBackTypeModel>> {
    private DSModel<FeedBackTypeModel> DSModel;

    @Override
    public void getData(String url, Map<String, String> map, IResponseCB<DSModel<FeedBackTypeModel>> iResponseCB) {
        super.getData(url, map, iResponseCB);
    }

    @Override
    protected DSModel<FeedBackTypeModel> parseJson(JSONObject json) {
        if (DSModel == null) {
            DSModel = new DSModel<>();
        }

        DSModel.list = null;

        List<FeedBackTypeModel> list = new ArrayList<>();

        try {
            // Result has to be a nested JSON object; a JSON-encoded string there makes
            // getJSONObject throw, which is logged and yields an empty list.
            JSONObject jsObj  = json.getJSONObject("Result");
            JSONArray jsonArray = jsObj.getJSONArray("ModelList");

            for (int i = 0; i < jsonArray.length(); i++) {
                FeedBackTypeModel model = FastjsonUtil.jsonToBean(jsonArray.get(i).toString(), FeedBackTypeModel.class);
                list.add(model);
            }


        } catch (Exception e) {
            KLog.eLog(e);
        }

        // This is assigned outside the try, so callers get an empty list rather than null on
        // failure, and entries mapped before a failure are kept.
        DSModel.list = list;
        return DSModel;
    }
}
