/*
 * Parses the invoice list response into DepositModel entries on the shared DSModel. The top-level
 * ModelList is taken as text and parsed as a JSON array. The text is unescaped once if the first
 * parse fails. Each entry is mapped with Gson and added to list.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.DepositModel;
import com.calrorix.liqws.model.ProductModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 获取发票列表
 */
public class InvoiceListProtocol extends BaseProtocol<DSModel<DepositModel>> {

    private DSModel<DepositModel> DSModel;
    public InvoiceListProtocol(Activity activity, OkHttpClient okHttpClient) {
        super(activity, okHttpClient);
    }

    @Override
    public void getData(String action, Map<String, String> map, IResponseCB<DSModel<DepositModel>> iResponseCB) {
        super.getData(action, map, iResponseCB);
    }

    @Override
    protected DSModel<DepositModel> parseJson(JSONObject jsonObject) {
        if (this.DSModel == null) {
            this.DSModel=new DSModel<>();
        }
        this.DSModel.list = null;
        List<DepositModel> list = new ArrayList<>();

        try {
            // getString returns JSON text even when ModelList holds an array, so the first parse
            // below handles the plain case.
            String result = jsonObject.getString("ModelList");

            // If the text is still escaped, it is unescaped before parsing. For example, [{\"A\":1}] becomes
            // [{"A":1}]. Escaped characters inside field values are kept.
            JSONArray jsonArray;
            try {
                jsonArray = new JSONArray (result);
            } catch (JSONException e) {
                // Wrapping the text in quotes makes the tokener read it as a JSON string literal,
                // which undoes one level of escaping. If this parse also fails, the outer catch
                // leaves the list empty.
                jsonArray = new JSONArray ((String) new JSONTokener("\"" + result + "\"").nextValue());
            }
            DepositModel model;
            for (int i = 0; i < jsonArray.length(); i++) {
                // The model is built from the whole entry, so any Product data it holds comes from
                // Gson's mapping of that entry.
                model = new Gson().fromJson(jsonArray.get(i).toString(), DepositModel.class);
                // An entry without a Product array is still added to the list.
                JSONArray jsonArray1 = jsonArray.getJSONObject(i).optJSONArray("Product");
                // The null check in the loop condition skips entries with no Product array.
                for (int j = 0; jsonArray1 != null && j < jsonArray1.length(); j++) {
                    ProductModel product = new Gson().fromJson(jsonArray1.getString(j), ProductModel.class);
                }

                list.add(model);
            }

        } catch (Exception e) {

        }
        this.DSModel.list = list;
        return this.DSModel;
    }

}
