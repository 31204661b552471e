/*
 * Parses an order-list response into a single DSModel that the protocol instance keeps and reuses
 * across calls, filling list with orders and total with a count. The constructor's mType chooses
 * the Result layout: above zero, Result is an object holding ModelList and NoEvaluatedCount;
 * otherwise Result is the order array itself.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.OrderModel;
import com.calrorix.liqws.model.ProductModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderListProtocol extends BaseProtocol<DSModel<OrderModel>> {

    /**
     * Created on the first parse and returned by every later one, so a caller holding an earlier
     * result sees it overwritten.
     */
    private DSModel<OrderModel> DSModel;
    private int mType = 0;

    public OrderListProtocol(Activity context, OkHttpClient client, int mType) {
        super(context, client);
        this.mType = mType;
    }

    @Override
    public void getData(String url, Map<String, String> param, IResponseCB<DSModel<OrderModel>> responseCB) {
        super.getData(url, param, responseCB);
    }

    @Override
    protected DSModel<OrderModel> parseJson(JSONObject response) {
        if (DSModel == null) {
            DSModel = new DSModel<>();
        }
        this.DSModel.list = null;
        List<OrderModel> lisTemp = new ArrayList<>();
        int count = 0;
        try {
            String result = response.getString("Result");
            JSONArray arrResult;
            // With mType 1 and Result {"ModelList":[...],"NoEvaluatedCount":3}, total becomes 3;
            // with mType 0, total stays 0.
            if (mType > 0) {
                JSONObject jsonResult = new JSONObject(result);
                arrResult = new JSONArray(jsonResult.getString("ModelList"));
                count = jsonResult.getInt("NoEvaluatedCount");
            } else {
                arrResult = new JSONArray(result);
            }
            for (int i = 0; i < arrResult.length(); i++) {
                OrderModel temp = new Gson().fromJson(arrResult.get(i).toString(), OrderModel.class);
                // Each order's ProductList is parsed item by item and appended to that order's
                // product list. An error stops the loop, which keeps the orders already added but
                // drops the one in progress.
                JSONArray arrProduct = arrResult.getJSONObject(i).getJSONArray("ProductList");
                for (int j = 0; j < arrProduct.length(); j++) {
                    ProductModel prod = new Gson().fromJson(arrProduct.get(j).toString(), ProductModel.class);
                    temp.getProductList().add(prod);
                }
                lisTemp.add(temp);
            }
        } catch (Exception e) {
        }
        this.DSModel.list = lisTemp;
        this.DSModel.total = count;
        return this.DSModel;
    }

}
