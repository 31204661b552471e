/*
 * Parses a category response: the Result text is converted to a list of ClassifyModel by
 * FastjsonUtil and stored in a reused DSModel.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.ClassifyModel;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.FastjsonUtil;
import com.calrorix.liqws.utils.KLog;

import java.util.Map;

import org.json.JSONObject;

/**
 * 分类A
 */
public class CategoryAProtocol extends BaseProtocol<DSModel<ClassifyModel>> {

    private DSModel<ClassifyModel> dsModel;

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<ClassifyModel>> cb) {
        super.getData(url, params, cb);
    }

    @Override
    protected DSModel<ClassifyModel> parseJson(JSONObject jsonObject) {
        if(dsModel == null){
            dsModel = new DSModel<>();
        }
        // The list is cleared first, so when parsing throws, dsModel.list does not hold the
        // previous response's categories.
        dsModel.list = null;
        try {
            // optString does not throw on a missing key, so any exception caught here comes from
            // jsonToList.
            dsModel.list = FastjsonUtil.jsonToList(jsonObject.optString("Result"), ClassifyModel.class);
        }
        catch (Exception e) {
            KLog.eLog(e);
        }
        return dsModel;
    }
}
