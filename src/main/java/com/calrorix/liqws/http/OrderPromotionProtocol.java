/*
 * Parses an order-promotion response. Gson maps the Result object onto an OrderPromotionModel
 * stored in temp, and any GiftCardTypeAmount entries become PayModelOther items in obj4. The
 * protocol keeps one DSModel and returns it on every call.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.OrderPromotionModel;
import com.calrorix.liqws.model.PayModelOther;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderPromotionProtocol extends BaseProtocol<DSModel<OrderPromotionModel>> {

    private DSModel<OrderPromotionModel> DSModel;

    public OrderPromotionProtocol(Activity context, OkHttpClient client) {
        super(context, client);
    }

    /**
     * Passes isLOGOUTRequest through to the base class; the other constructor calls the base
     * without that argument.
     */
    public OrderPromotionProtocol(Activity context, boolean isLOGOUTRequest, OkHttpClient client) {
        super(context, isLOGOUTRequest, client);
    }

    @Override
    public void getData(String url, Map<String, String> param, IResponseCB<DSModel<OrderPromotionModel>> responseCB) {
        super.getData(url, param, responseCB);
    }

    @Override
    protected DSModel<OrderPromotionModel> parseJson(JSONObject response) {
        if (DSModel == null) {
            DSModel = new DSModel<OrderPromotionModel>();
        }
        this.DSModel.list = null;
        List<PayModelOther> lisTemp = new ArrayList<>();
        try {
            String result = response.getString("Result");
            JSONObject objResult = new JSONObject(result);
            OrderPromotionModel temp = new Gson().fromJson(objResult.toString(), OrderPromotionModel.class);
            // This is a substring test on the serialized object, so the key text appearing
            // anywhere, including inside a value, triggers the read. getString returns numbers as
            // text, and a match that is not a key makes it throw into the outer catch.
            if (objResult.toString().contains("OtherSystemPay")) {
                temp.setMOtherSystemPay("" + objResult.getString("OtherSystemPay"));
            }
            this.DSModel.temp = temp;

            if (result.contains("GiftCardTypeAmount")) {
                try {
                    JSONArray arrResult = objResult.getJSONArray("GiftCardTypeAmount");
                    for (int i = 0; i < arrResult.length(); i++) {
                        PayModelOther pay = new Gson().fromJson(arrResult.get(i).toString(), PayModelOther.class);
                        lisTemp.add(pay);
                    }
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            // On any failure before temp is assigned, temp keeps the model from an earlier call
            // while message is cleared. obj4 still receives whatever gift-card items were
            // collected.
            this.DSModel.message = "";
        }
        this.DSModel.obj4 = lisTemp;
        return this.DSModel;
    }

}
