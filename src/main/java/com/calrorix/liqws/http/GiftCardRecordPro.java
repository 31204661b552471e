/*
 * Parses a gift card usage record response into the shared DSModel. Each entry of
 * MemberGiftCardUseDetailList inside the Result JSON text becomes a GiftCardModel. Unlike the card
 * list parser, a failure is swallowed and a list is still returned.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.GiftCardModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 礼品卡使用记录
 */
public class GiftCardRecordPro extends BaseProtocol<DSModel<GiftCardModel>> {

    private DSModel<GiftCardModel> DSModel;
    public GiftCardRecordPro(Activity activity, OkHttpClient okHttpClient) {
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
        // The list is set below on both the success path and the failure path, so callers never
        // see null here.
        this.DSModel.list = null;
        List<GiftCardModel> list = new ArrayList<>();

        try {
            String result = jsonObject.getString("Result");

            JSONObject jsonObject1 = new JSONObject(result);
            JSONArray jsonArray = jsonObject1.getJSONArray("MemberGiftCardUseDetailList");
            GiftCardModel model;
            for (int i = 0; i < jsonArray.length(); i++) {
                model = new Gson().fromJson(jsonArray.get(i).toString(), GiftCardModel.class);
                list.add(model);
            }
        } catch (Exception e) {

        }
        // On a failure partway through, the list holds the entries parsed before it. If Result is
        // missing, the list is empty.
        this.DSModel.list = list;
        return this.DSModel;
    }

}
