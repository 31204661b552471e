/*
 * Builds one after-sale detail from the "Result" object. The order goes into temp, the images into
 * obj as a list, and the after-sale records into obj2, sorted. Separate try blocks let a failure
 * in one section leave the others intact. Each section's empty list or null order stands in when
 * its data is missing.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.calrorix.liqws.model.AfterSaleModel;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.ImageModel;
import com.calrorix.liqws.model.OrderModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AfterSalesDetailProtocol extends BaseProtocol<DSModel<OrderModel>> {

    private DSModel<OrderModel> DSModel;

    public AfterSalesDetailProtocol(Activity context, OkHttpClient okHttpClient) {
        super(context, okHttpClient);
    }

    @Override
    public void getData(String url, Map<String, String> map, IResponseCB<DSModel<OrderModel>> iResponseCB) {
        super.getData(url, map, iResponseCB);
    }

    @Override
    protected DSModel<OrderModel> parseJson(JSONObject json) {
        if(DSModel ==null)
            DSModel = new DSModel<>();
        DSModel.list =null;
        // Stays null when the order array is missing or empty.
        OrderModel OrderModel = null;
        List<ImageModel> listImage = new ArrayList<>();
        List<AfterSaleModel> listAfterSale = new ArrayList<>();
        JSONObject jsonObject = null;
        try {
            String result = json.getString("Result");
            jsonObject = new JSONObject(result);
        } catch (Exception e) {
        }
        // If "Result" did not parse, jsonObject is null. The NullPointerException from
        // getJSONArray is caught here and in the block below, leaving every section empty.
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("OrderBankProductList");
            // Each pass overwrites OrderModel, so only the last element is kept. With two entries,
            // temp gets the second.
            for (int i = 0; i < jsonArray.length(); i++) {
                Object obj = jsonArray.get(i);
                 OrderModel = new Gson().fromJson(obj.toString(), OrderModel.class);
            }

            // Shares a try block with the order array, so a missing OrderBankProductList also
            // skips the images.
            JSONArray jsonArrayImage = jsonObject.getJSONArray("_OrderBankProductImage");
            for (int i = 0; i < jsonArrayImage.length(); i++) {
                listImage.add(new Gson().fromJson(jsonArrayImage.getString(i), ImageModel.class));
            }
        } catch (Exception e) {

        }

        try {
            JSONArray jsonArray1 = jsonObject.getJSONArray("OrderBankProductDictionaryList");
            for (int i = 0; i < jsonArray1.length(); i++) {
                AfterSaleModel afterSaleModel = new Gson().fromJson(jsonArray1.getString(i), AfterSaleModel.class);
                listAfterSale.add(afterSaleModel);
            }
        } catch (Exception e) {

        }
        // Sorts by getTime in reverse natural order, so for comparable values the latest record
        // comes first.
        Collections.sort(listAfterSale,(o1, o2)-> o2.getTime().compareTo(o1.getTime()));
        DSModel.temp = OrderModel;
        DSModel.obj = listImage;
        DSModel.obj2 = listAfterSale;
        return DSModel;
    }
}
