/*
 * Parses the hot-search response into the application-wide keyword store, not into the returned
 * model. The store is cleared, then the non-empty strings from the two response lists are appended
 * as KeywordModel entries in response order. The returned DSModel carries nothing from this parse.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.application.MyApplication;
import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.HotSearchResponse;
import com.calrorix.liqws.model.KeywordModel;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.FastjsonUtil;
import com.calrorix.liqws.utils.KUtils;

import java.util.Map;

import org.json.JSONObject;

public class HotSearchProtocol extends BaseProtocol<DSModel<KeywordModel>> {

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<KeywordModel>> iResponseCB) {
        super.getData(url, params, iResponseCB);
    }

    private DSModel<KeywordModel> DSModel;

    @Override
    protected DSModel<KeywordModel> parseJson(JSONObject json) {
        if (DSModel == null) {
            DSModel = new DSModel<>();
        }
        // Clearing happens before mapping, so a response that maps to no bean leaves the store
        // empty rather than keeping the earlier keywords.
        MyApplication.getHotKeywordStore().clearAll();
        HotSearchResponse response = FastjsonUtil.jsonToBean(json.optString("Result"),
                HotSearchResponse.class);
        if (response != null) {
            response.getHotSerch().stream()
                    .filter(item -> !KUtils.isNull(item))
                    .map(item -> new KeywordModel("", item))
                    .forEachOrdered(MyApplication.getHotKeywordStore()::appendHot);
            response.getEveryoneSearch().stream()
                    .filter(item -> !KUtils.isNull(item))
                    .map(item -> new KeywordModel("", item))
                    .forEachOrdered(MyApplication.getHotKeywordStore()::appendEveryone);
        }
        return DSModel;
    }
}
