/*
 * Turns a favorites reply into a list of products on one model object that this instance creates
 * once and reuses. getData only hands the call to the base class. parseJson reads the Result
 * string as JSON, maps each ProductList entry with Gson, and marks each product as collected
 * before adding it.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.ProductModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FavoriteProtocol extends BaseProtocol<DSModel<ProductModel>> {
    /**
     * Created on the first parse and kept, so every parse returns this same object with its list
     * replaced.
     */
    private DSModel<ProductModel> DSModel;

    public FavoriteProtocol(Activity activity, OkHttpClient okHttpClient) {
        super(activity, okHttpClient);
    }

    @Override
    public void getData(String type, Map<String, String> map, IResponseCB<DSModel<ProductModel>> iResponseCB) {
        super.getData(type, map, iResponseCB);
    }


    @Override
    protected DSModel<ProductModel> parseJson(JSONObject jsonObject) {
        if (DSModel == null) {
            DSModel = new DSModel<ProductModel>();
        }
        DSModel.list = null;
        List<ProductModel> list = new ArrayList<ProductModel>();
        try {
            // Result holds JSON as text, so it is parsed a second time before ProductList is read.
            String result = jsonObject.getString("Result");
            JSONObject jso = new JSONObject(result);
            JSONArray jsonArray = jso.getJSONArray("ProductList");
            for (int i = 0; i < jsonArray.length(); i++) {
                Gson gson = new Gson();
                ProductModel model = gson.fromJson(jsonArray.get(i).toString(), ProductModel.class);
                model.setCollection("Y");
                list.add(model);
            }
        } catch (Exception e) {

        }
        // If an entry fails to parse, the products read before it are kept and later ones are
        // dropped; a missing Result or ProductList gives an empty list.
        DSModel.list = list;

        return DSModel;
    }
}
