/*
 * Builds the gift card usage record list from the reply. Result is parsed again as JSON, and each
 * entry of MemberGiftCardUseDetailList becomes a GiftCardModel. getData hands its arguments
 * straight to the base class.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.GiftCardModel;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.FastjsonUtil;
import com.calrorix.liqws.utils.KLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Describe:获取礼品卡使用记录
 */
public class GiftCardRecordPro extends BaseProtocol<DSModel<GiftCardModel>> {

    private DSModel<GiftCardModel> dsModel;

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<GiftCardModel>> callback) {
        super.getData(url, params, callback);
    }

    @Override
    protected DSModel<GiftCardModel> parseJson(JSONObject jsonObject) {
        dsModel = (dsModel == null) ?  new DSModel<GiftCardModel>() : dsModel;
        dsModel.list = null;
        List<GiftCardModel> list = new ArrayList<GiftCardModel>();
        try {
            String data = jsonObject.getString("Result");
            JSONObject object = new JSONObject(data);
            // getJSONArray throws when the key is missing. The exception is logged below and
            // leaves the list empty.
            JSONArray jsonArray = object.getJSONArray("MemberGiftCardUseDetailList");
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(FastjsonUtil.jsonToBean(jsonArray.get(i).toString(), GiftCardModel.class));
            }
        } catch (Exception e) {
            KLog.eLog(e);
        }
        // Assigned outside the try block, so after a failure callers get an empty or partial list
        // rather than null.
        dsModel.list = list;
        return dsModel;
    }
}
