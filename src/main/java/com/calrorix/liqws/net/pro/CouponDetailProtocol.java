/*
 * Turns MemberGiftTokenQRCode inside Result into a GiftCardModel, stores it in the temp field of a
 * reused DSModel, and copies ExpirySecond onto it.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.GiftCardModel;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.FastjsonUtil;

import java.util.Map;

import org.json.JSONObject;

public class CouponDetailProtocol extends BaseProtocol<DSModel<GiftCardModel>> {
    private DSModel<GiftCardModel> DSModel;

    @Override
    public void getData(String url, Map<String, String> map, IResponseCB<DSModel<GiftCardModel>> iResponseCB) {
        super.getData(url, map, iResponseCB);
    }

    @Override
    protected DSModel<GiftCardModel> parseJson(JSONObject json) {
        if (DSModel == null) {
            DSModel = new DSModel<>();
        }

        DSModel.list = null;
        try {
            String result = json.getString("Result");
            JSONObject jsObj = new JSONObject(result);

            DSModel.temp = FastjsonUtil.jsonToBean(jsObj.getString("MemberGiftTokenQRCode"), GiftCardModel.class);
            int ExpirySecond = jsObj.getInt("ExpirySecond");
            DSModel.temp.setExpirySecond(ExpirySecond);
        } catch (Exception e) {
            // Any failure swaps in a blank GiftCardModel, so temp is never null on return. This
            // includes a missing ExpirySecond, which discards a card that had already been parsed.
            DSModel.temp = new GiftCardModel();
        }

        return DSModel;
    }
}
