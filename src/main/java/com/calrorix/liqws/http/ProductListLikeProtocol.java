/*
 * Builds a product list by merging a hot-sale section with any number of per-class sections from
 * the nested JSON held in the Result string. Every section keeps only products whose isSell is "Y"
 * and whose stock is at least one. The sections are then interleaved by position, and a product
 * whose ID is already taken is dropped. A single DSModel is reused across parses, so list and
 * message are cleared at the start and the same object is returned each time.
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

/**
 * 猜你喜欢
 */

public class ProductListLikeProtocol extends BaseCacheProtocol<DSModel<ProductModel>> {

    /**
     * Shared result object, created on first parse and overwritten on each later parse.
     */
    private DSModel<ProductModel> dsModel;

    /**
     * Both constructors pass false as the second base-class argument, then showHint and the
     * client.
     */
    public ProductListLikeProtocol(Activity c, boolean showHint, OkHttpClient OkHttpClient) {
        super(c, false, showHint, OkHttpClient);
    }

    public ProductListLikeProtocol(Activity c, boolean showHint, boolean showShouQ, OkHttpClient OkHttpClient) {
        super(c, false, showHint, OkHttpClient);
    }

    public void getData(String classID, Map<String, String> params, IResponseCB<DSModel<ProductModel>> responseCB) {
        super.getData(classID, params, responseCB);
    }

    @Override
    protected DSModel<ProductModel> parseJson(JSONObject jsonObj) {
        if (dsModel == null)
            dsModel = new DSModel<>();
        dsModel.list = null;
        dsModel.message = null;
        List<ProductModel> list = new ArrayList<>();
        List<ProductModel> list_Temp = new ArrayList();
        List<List<ProductModel>> list_more = new ArrayList();
        // Holds the largest raw array length among the sections, counted before filtering, so it
        // is an upper bound for the merge rounds; the size check in the merge skips positions that
        // a filtered list lacks.
        int ini = 0;
        JSONObject js = null;
        try {
            String js_Temp = jsonObj.getString("Result");
            js = new JSONObject(js_Temp);
            JSONArray array = js.getJSONArray("HotSaleProduct");
            ini = array.length();
            for (int i = 0; i < array.length(); i++) {
                Gson gson = new Gson();
                ProductModel obj = gson.fromJson(array.get(i).toString(), ProductModel.class);
                if ("Y".equals(obj.isSell()) && obj.getStock() >= 1) {
                    list.add(obj);
                }
            }
            // The hot-sale list goes first in list_more, so it leads every round of the merge; if
            // that section throws, it is not added at all.
            list_more.add(list);
        } catch (Exception e) {
        }
        try {
            // If Result failed to parse, js is null and this throws. The catch then leaves message
            // cleared.
            if (js.toString().contains("IsLastPage"))
                dsModel.message = js.getString("IsLastPage");
        } catch (Exception e) {
        }
        try {
            if (js.toString().contains("ClassProduct")) {
                // Each ClassProduct entry adds one filtered list in response order, even when that
                // list ends up empty.
                JSONArray array = js.getJSONArray("ClassProduct");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject b = array.getJSONObject(i);
                    JSONArray array_2 = b.getJSONArray("ProductList");
                    List<ProductModel> list2 = new ArrayList<>();
                    if (ini < array_2.length())
                        ini = array_2.length();
                    for (int j = 0; j < array_2.length(); j++) {
                        Gson gson = new Gson();
                        ProductModel obj = gson.fromJson(array_2.getString(j), ProductModel.class);
                        if ("Y".equals(obj.isSell()) && obj.getStock() >= 1) {
                            list2.add(obj);
                        }
                    }
                    list_more.add(list2);
                }
            }
            // Round-robin merge by position. For example, hot [A,B], class1 [C] and class2
            // [D,E,F] give ini 3 and the order A,C,D,B,E,F. The merge also runs when there is no
            // ClassProduct section.
            for (int i = 0; i < ini; i++) {
                for (int j = 0; j < list_more.size(); j++) {
                    if (list_more.get(j).size() > i) {
                        if (getRepeat(list_Temp, list_more.get(j).get(i)))
                            list_Temp.add(list_more.get(j).get(i));
                    }
                }
            }
        } catch (Exception e) {
        }
        // An exception anywhere in the class section skips the merge, and list is then empty even
        // when hot-sale products were parsed.
        dsModel.list = list_Temp;
        return dsModel;
    }

    /**
     * Returns true when no product already in list_Temp has the same ID, and false on the first
     * match, so true means "add it". The check is a linear scan of the merged list.
     */
    private boolean getRepeat(List<ProductModel> list_Temp, ProductModel productModel) {
        boolean c = false;
        for (int i = 0; i < list_Temp.size(); i++) {
            if (list_Temp.get(i).getID().equals(productModel.getID())) {
                return c;
            }
        }
        return true;
    }

}
