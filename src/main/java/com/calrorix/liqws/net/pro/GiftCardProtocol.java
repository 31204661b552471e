package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.GiftCardModel;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.FastjsonUtil;
import com.calrorix.liqws.utils.KLog;
import com.calrorix.liqws.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Describe:获取礼品卡列表
 */

public class GiftCardProtocol extends BaseProtocol<DSModel<GiftCardModel>> {

    private DSModel<GiftCardModel> dsModel;

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<GiftCardModel>> callback) {
        super.getData(url, params, callback);
    }

    @Override
    protected DSModel<GiftCardModel> parseJson(JSONObject jsonObject) {
        // The instance is reused, so list and message are always reassigned below.
        dsModel = (dsModel == null) ? new DSModel<GiftCardModel>() : dsModel;
        dsModel.list = null;
        List<GiftCardModel> list = new ArrayList<GiftCardModel>();
        double amount = 0;
        JSONObject object;
        try {
            // optString gives an empty string when Result is absent. new JSONObject then throws,
            // and the parse fails.
            String data = jsonObject.optString("Result");
            object = new JSONObject(data);
            JSONArray jsonArray = object.optJSONArray("MemberGiftCardList");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    list.add(FastjsonUtil.jsonToBean(jsonArray.get(i).toString(), GiftCardModel.class));
                }
            }
            // The balance is read after the list. If the key is missing or the loop fails, null
            // is returned.
            amount = object.getDouble("MemberGiftCardBalance");  //礼品卡总金额
        } catch (Exception e) {
            KLog.eLog(e);
            return null;
        }
        dsModel.list = list;
        // Formatted with 2 as the decimal-places argument.
        dsModel.message = Utils.formatMoney(String.valueOf(amount), 2);
        return dsModel;
    }
}
