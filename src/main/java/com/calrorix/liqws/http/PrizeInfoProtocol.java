/*
 * Parses a lottery response into the protocol's reused DSModel, spreading scalar values over
 * generic fields: IsMemberLogin goes to code, CanLottery to message, PrizeID to info and
 * ErrorMessage to json. Prizes become LotteryModel items in list, with their image URLs in obj,
 * and Records become LotteryModel items in listTwo. The three lists are rebuilt on every call,
 * even when parsing fails.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.LotteryModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PrizeInfoProtocol extends BaseProtocol<DSModel<LotteryModel>> {

    private DSModel<LotteryModel> DSModel;

    public PrizeInfoProtocol(Activity context, OkHttpClient client) {
        super(context, client);
    }

    @Override
    public void getData(String url, Map<String, String> param, IResponseCB<DSModel<LotteryModel>> responseCB) {
        super.getData(url, param, responseCB);
    }

    @Override
    protected DSModel<LotteryModel> parseJson(JSONObject response) {
        if (DSModel == null) {
            DSModel = new DSModel<LotteryModel>();
        }
        this.DSModel.list = null;
        List<LotteryModel> lisTemp = new ArrayList<>();
        List<LotteryModel> lisTemp1 = new ArrayList<>();
        List<String> lisTemp2 = new ArrayList<>();
        JSONObject objResult = null;
        try {
            String result = response.getString("Result");
            // Result is itself a JSON object sent as a string, so it is parsed a second time here.
            objResult = new JSONObject(result);

            // Keys are checked by a substring test on the raw Result (PrizeID by a has check on the
            // parsed object); a key that is absent leaves
            // its field with the value from an earlier call on this reused DSModel.
            if (result.contains("IsMemberLogin")) {
                this.DSModel.code = objResult.getString("IsMemberLogin");
            }
            if (result.contains("CanLottery")) {
                this.DSModel.message = objResult.getString("CanLottery");
            }
            if (objResult.has("PrizeID")) {
                this.DSModel.info = objResult.getString("PrizeID");
            }
            if (result.contains("ErrorMessage")) {
                this.DSModel.json = objResult.getString("ErrorMessage");
            }
            // Prizes and the URL list grow together, so index i in obj is the image of item i in
            // list. A null image URL is stored as the text "null".
            if (result.contains("Prizes")) {
                JSONArray Prizes = objResult.getJSONArray("Prizes");

                for (int i = 0; i < Prizes.length(); i++) {
                    LotteryModel temp = new Gson().fromJson(Prizes.getString(i), LotteryModel.class);
                    lisTemp.add(temp);
                    lisTemp2.add("" + temp.getImageUrl());
                }
            }
            if (result.contains("Records")) {
                JSONArray arrResult = objResult.getJSONArray("Records");
                for (int i = 0; i < arrResult.length(); i++) {
                    LotteryModel msg = new Gson().fromJson(arrResult.getString(i), LotteryModel.class);
                    lisTemp1.add(msg);
                }
            }
        } catch (Exception e) {
        }
        // Assigned even after an exception, so the lists hold only items read before it, and any
        // keys after the failing one are never reached.
        this.DSModel.list = lisTemp;
        this.DSModel.listTwo = lisTemp1;
        this.DSModel.obj = lisTemp2;
        return this.DSModel;
    }

}
