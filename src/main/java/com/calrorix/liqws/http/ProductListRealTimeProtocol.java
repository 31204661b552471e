/*
 * Parses a response holding a flat product list and a list of promotions, each with its own
 * products, into a reused DSModel. Products are not filtered by sell flag or stock here.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.model.PromotionModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 抢购列表数据解析
 */

public class ProductListRealTimeProtocol extends BaseCacheProtocol<DSModel<ProductModel>> {

    private DSModel<ProductModel> dsModel;

    public ProductListRealTimeProtocol(Activity c, OkHttpClient OkHttpClient) {
        super(c, OkHttpClient);
    }

    public void getData(String URL, Map<String, String> params, IResponseCB<DSModel<ProductModel>> responseCB) {
        super.getData(URL, params, responseCB);
    }

    @Override
    protected DSModel<ProductModel> parseJson(JSONObject jsonObj) {

        if (dsModel == null)
            dsModel = new DSModel<>();
        dsModel.list = null;
        List<ProductModel> list = new ArrayList<>();
        List<PromotionModel> list_fils = new ArrayList<>();
        JSONObject js = null;
        try {
            String js_Temp = jsonObj.getString("Result");
            js = new JSONObject(js_Temp);
            JSONArray array = js.getJSONArray("ProductList");
            for (int i = 0; i < array.length(); i++) {
                // Per-item try: a product that fails to deserialize is skipped and the rest are
                // still read.
                try {
                    Gson gson = new Gson();
                    ProductModel obj = gson.fromJson(array.get(i).toString(), ProductModel.class);
                    list.add(obj);
                } catch (Exception e) {
                }
            }

        } catch (Exception e) {
        }

        // If Result failed, js is null, this throws, and the promotion list stays empty.
        try {
            JSONArray array = js.getJSONArray("PromotionList");
            for (int i = 0; i < array.length(); i++) {
                Gson gson = new Gson();
                PromotionModel model = gson.fromJson(array.getString(i).toString(), PromotionModel.class);
                JSONArray array_1 = array.getJSONObject(i).getJSONArray("ProductList");
                for (int j = 0; j < array_1.length(); j++) {
                    Gson gson_1 = new Gson();
                    ProductModel model_Product = gson_1.fromJson(array_1.getString(j), ProductModel.class);
                    // A product with a null or empty promotion name takes the short name of its
                    // enclosing promotion.
                    if (model_Product.getPromotionName() == null || model_Product.getPromotionName().toString().equals(""))
                        model_Product.setPromotionName(model.getPromotionShortName());
                    model.getProductList().add(model_Product);
                }
                // A promotion is added only after all its products parse; an exception drops it
                // and every promotion after it.
                list_fils.add(model);
            }
        } catch (Exception e) {
        }

        dsModel.list = list;
        dsModel.obj = list_fils;
        return dsModel;
    }

}
