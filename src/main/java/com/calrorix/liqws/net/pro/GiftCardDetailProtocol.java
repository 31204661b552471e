/*
 * Parses a gift card detail reply. Result is parsed again as JSON, its MemberGiftCardQRCode string
 * becomes a GiftCardModel in temp, and ExpirySecond is copied onto that card. getData hands its
 * arguments straight to the base class.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.GiftCardModel;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.FastjsonUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * Describe:获取礼品卡详情
 */

public class GiftCardDetailProtocol extends BaseProtocol<DSModel<GiftCardModel>>{


    private  DSModel<GiftCardModel> dsModel;

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<GiftCardModel>> callback) {
        super.getData(url, params, callback);
    }

    @Override
    protected DSModel<GiftCardModel> parseJson(JSONObject jsonObject) {
        dsModel =  (dsModel==null)?new DSModel<GiftCardModel>():dsModel;
        dsModel.list = null;
        // Reset so the catch block can tell whether this call produced a card.
        dsModel.temp = null;
        try {
            String data = jsonObject.getString("Result");
            JSONObject object = new JSONObject(data);
            dsModel.temp = FastjsonUtil.jsonToBean(object.getString("MemberGiftCardQRCode"), GiftCardModel.class);
            int timeMax = object.getInt("ExpirySecond");   //二维码过期时间
            dsModel.temp.setExpirySecond(timeMax);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure temp is still returned non-null. A card parsed before ExpirySecond failed
            // is kept without its expiry; otherwise an empty GiftCardModel is supplied.
            if (dsModel.temp == null) {
                dsModel.temp = new GiftCardModel();
            }
        }
        return dsModel;
    }
}
