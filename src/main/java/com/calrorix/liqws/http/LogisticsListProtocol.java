/*
 * Parses a logistics response into the shared DSModel. Gson maps the Result JSON text to a
 * LogisticsModel, and LogisticsList becomes list. OrderDetailList becomes ProductModels in obj.
 * OperLocation and OperDistance are copied into the model. Each stage has its own try, so a
 * failure in one still lets later stages run.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.LogisticsModel;
import com.calrorix.liqws.model.ProductModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 物流列表
 */
public class LogisticsListProtocol extends BaseProtocol<DSModel<LogisticsModel>> {

    private DSModel<LogisticsModel> DSModel;

    public  LogisticsListProtocol(Activity activity, OkHttpClient okHttpClient) {
        super(activity, okHttpClient);
    }

    @Override
    public void getData(String action, Map<String, String> map, IResponseCB<DSModel<LogisticsModel>> iResponseCB) {
        super.getData(action, map, iResponseCB);
    }

    @Override
    protected DSModel<LogisticsModel> parseJson(JSONObject jsonObject) {
        if (this.DSModel == null) {
            this.DSModel = new DSModel<>();
        }
        // This stays null when Result is missing or is not a JSON object. In that case each later
        // stage throws at its first use, and its catch leaves that part empty.
        JSONObject jsonObject1 = null;
        this.DSModel.list = null;
        List<LogisticsModel> list = new ArrayList<>();
        List<ProductModel> listProduct = new ArrayList<>();

        LogisticsModel model = null;

        try {
            String result = jsonObject.getString("Result");
            // The header model is built from the whole Result before the list is read. If
            // LogisticsList fails, the model is still kept.
            model = new Gson().fromJson(result,LogisticsModel.class);
            jsonObject1 = new JSONObject (result);
            JSONArray jsonArray = jsonObject1.getJSONArray("LogisticsList");
            for (int i = 0; i < jsonArray.length(); i++) {
                LogisticsModel logisticsModel = new Gson().fromJson(jsonArray.get(i).toString(), LogisticsModel.class);
                list.add(logisticsModel);
            }

        } catch (Exception e) {

        }

        // 取商品列表
        try {
            // This is a substring test on the text of the parsed object. If the field exists but
            // is not an array, the catch leaves listProduct with the items parsed so far.
            if (jsonObject1.toString().contains("OrderDetailList")) {
                JSONArray jsonArray = jsonObject1.getJSONArray("OrderDetailList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    ProductModel productModel = new Gson().fromJson(jsonArray.get(i).toString(), ProductModel.class);
                    listProduct.add(productModel);
                }
            }

        } catch (Exception e) {

        }

        // 取 OperLocation
        try {
            if (jsonObject1.toString().contains("OperLocation")) {
                if (model != null) {
                    // Index 0 gets longitude and index 1 gets latitude. An exception here also
                    // skips the OperDistance step, because both share this try.
                    model.getLoc()[0] = jsonObject1.getJSONObject("OperLocation").getDouble("Lng");
                    model.getLoc()[1] = jsonObject1.getJSONObject("OperLocation").getDouble("Lat");
                }
            }
            if (jsonObject1.toString().contains("OperDistance")) {
                if (model != null) {
                    model.setOperDistance(jsonObject1.getDouble("OperDistance"));
                }
            }
        } catch (Exception e) {

        }



        this.DSModel.list = list;
        // obj carries the products as a List<ProductModel>, apart from the typed list.
        this.DSModel.obj = listProduct;
        this.DSModel.temp = model;

        // temp is never null on return. When parsing fails, an empty LogisticsModel takes its
        // place.
        if (this.DSModel.temp == null) {
            this.DSModel.temp = new LogisticsModel();
        }

        return this.DSModel;
    }

}
