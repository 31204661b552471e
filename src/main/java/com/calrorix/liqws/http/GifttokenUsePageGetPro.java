/*
 * Builds the page data for using a gift token from the Result JSON text. Gson maps the whole
 * Result onto one GifttokenUseModel. Each SecondClass entry is then parsed into a ClassifyModel
 * and appended to that model's list. The result is placed in temp of the shared DSModel, and list
 * is left null.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.calrorix.liqws.model.ClassifyModel;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.GifttokenUseModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 礼品券使用页面数据
 */
public class GifttokenUsePageGetPro extends BaseProtocol<DSModel<GifttokenUseModel>> {

    private DSModel<GifttokenUseModel> DSModel;
    public GifttokenUsePageGetPro(Activity activity, OkHttpClient okHttpClient) {
        super(activity, okHttpClient);
    }

    @Override
    public void getData(String action, Map<String, String> map, IResponseCB<DSModel<GifttokenUseModel>> iResponseCB) {
        super.getData(action, map, iResponseCB);
    }

    @Override
    protected DSModel<GifttokenUseModel> parseJson(JSONObject jsonObject) {
        if (this.DSModel == null) {
            this.DSModel=new DSModel<>();
        }
        this.DSModel.list = null;
        GifttokenUseModel model = null;

        try {
            String result = jsonObject.getString("Result");

            // If Result is missing or Gson fails, model stays null and temp ends up null.
            model = new Gson().fromJson(result, GifttokenUseModel.class);

            // This is a plain substring test on the raw text, so the key is also found when the
            // word appears only inside a value.
            if (result.contains("SecondClass")) {
                JSONObject jsonObject1 = new JSONObject (result);
                // getString gives JSON text whether SecondClass holds an array or a string of
                // array text, and both forms are parsed here.
                JSONArray jsonArray = new JSONArray(jsonObject1.getString("SecondClass"));

                ClassifyModel category;
                for (int i = 0; i < jsonArray.length(); i++) {
                    category = new Gson().fromJson(jsonArray.get(i).toString(), ClassifyModel.class);
                    model.getSecondClass().add(category);
                }

            }


        } catch (Exception e) {

        }
        // A failure inside the SecondClass loop keeps the model with the categories added so far.
        this.DSModel.temp = model;
        return this.DSModel;
    }

}
