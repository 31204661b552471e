/*
 * Maps the ModelList array of the Result object to FeedBackTypeModel entries, stored as the list
 * of a DSModel that persists between calls.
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

public class FeedBackTypeProtocol extends BaseProtocol<DSModel<FeedBackTypeModel>> {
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


        List<FeedBackTypeModel> list = new ArrayList<>();

        try {
            // Result is fetched with getString and parsed into an object; a failure is logged, and
            // whatever was mapped before it is returned.
            String result = json.getString("Result");
            JSONObject jsObj = new JSONObject(result);
            JSONArray jsonArray = jsObj.getJSONArray("ModelList");

            for (int i = 0; i < jsonArray.length(); i++) {
                FeedBackTypeModel model = FastjsonUtil.jsonToBean(jsonArray.getString(i), FeedBackTypeModel.class);
                list.add(model);
            }


        } catch (Exception e) {
            KLog.eLog(e);
        }

        // Unlike the other parsers here, this one does not reset list before parsing, but this
        // assignment always replaces it with the new list, even on failure.
        DSModel.list = list;
        return DSModel;
    }
}
