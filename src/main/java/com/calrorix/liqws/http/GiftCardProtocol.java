/*
 * Parses the member gift card list response into a reused DSModel, which is also the returned
 * result. It reads the Result field as JSON text and turns each MemberGiftCardList entry into a
 * GiftCardModel with Gson. The member's total balance goes into message as formatted money text.
 * getData only forwards to the base class.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.GiftCardModel;
import com.calrorix.liqws.utils.Utils;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 礼品卡列表
 */
public class GiftCardProtocol extends BaseProtocol<DSModel<GiftCardModel>> {

    /**
     * Every call reuses and returns this same instance, so the object from an earlier call is
     * changed by the next parse.
     */
    private DSModel<GiftCardModel> DSModel;
    public GiftCardProtocol(Activity activity, OkHttpClient okHttpClient) {
        super(activity, okHttpClient);
    }

    @Override
    public void getData(String action, Map<String, String> map, IResponseCB<DSModel<GiftCardModel>> iResponseCB) {
        super.getData(action, map, iResponseCB);
    }

    @Override
    protected DSModel<GiftCardModel> parseJson(JSONObject jsonObject) {
        if (this.DSModel == null) {
            this.DSModel=new DSModel<>();
        }
        // When parsing fails, the method returns null and the shared model keeps list as null.
        this.DSModel.list = null;
        List<GiftCardModel> list = new ArrayList<>();

        double balance = 0;

        try {
            String result = jsonObject.getString("Result");

            JSONObject jsonObject1 = new JSONObject(result);
            JSONArray jsonArray = jsonObject1.getJSONArray("MemberGiftCardList");
            GiftCardModel model;
            for (int i = 0; i < jsonArray.length(); i++) {
                model = new Gson().fromJson(jsonArray.get(i).toString(), GiftCardModel.class);
                list.add(model);
            }

            // The balance is read after the card list. If any step above throws, null is returned.
            balance = jsonObject1.getDouble("MemberGiftCardBalance");
        } catch (Exception e) {
            return null;
        }
        // This list holds every card in the response. It is never null on a successful return.
        this.DSModel.list = list;
        // The double becomes text before formatting with 2 as the second argument. For example,
        // 12.5 becomes "12.5".
        this.DSModel.message = Utils.formatMoney(balance+"",2);

        return this.DSModel;
    }

}
