/*
 * Parses a product listing into a DSModel holding the products, class and brand filter groups, a
 * total count, a remaining time, and optional live-room and coupon objects. Each part is read in
 * its own try block, so a part that fails stays empty or unchanged while the other parts are still
 * read. The five-argument getData records a class ID and index that parseJson stamps on every
 * product. The DSModel is reused across parses unless Result fails, in which case a fresh one
 * replaces it.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.DiscountCouponModel;
import com.calrorix.liqws.model.FilterChildModel;
import com.calrorix.liqws.model.FilterModel;
import com.calrorix.liqws.model.LiveRoomModel;
import com.calrorix.liqws.model.ProductModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 独具@本店商品筛选
 */

public class ProductListProtocol extends BaseCacheProtocol<DSModel<ProductModel>> {

    private DSModel<ProductModel> dsModel;
    /**
     * When true, products are kept whatever their sell flag or stock.
     */
    private boolean showShouQ = false;
    /**
     * These keep their values into later parses started through the three-argument getData, so
     * those products get the last recorded class.
     */
    private String cId;
    private int cIdIndex;

    public ProductListProtocol(Activity c, boolean isNeedparam, OkHttpClient okHttpClient) {
        super(c, false, isNeedparam, okHttpClient);
    }

    public ProductListProtocol(Activity c, boolean isNeedparam, boolean showShouQ, OkHttpClient okHttpClient) {
        super(c, false, isNeedparam, okHttpClient);
        this.showShouQ = showShouQ;
    }

    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<ProductModel>> responseCB) {
        super.getData(url, params, responseCB);
    }

    public void getData(String classID, int classIDIndex, String url, Map<String, String> params, IResponseCB<DSModel<ProductModel>> responseCB) {
        this.cId = classID;
        this.cIdIndex = classIDIndex;
        super.getData(url, params, responseCB);
    }

    @Override
    protected DSModel<ProductModel> parseJson(JSONObject jsonObj) {

        if (dsModel == null)
            dsModel = new DSModel<>();
        dsModel.list = null;
        List<ProductModel> list = new ArrayList<>();
        List<FilterModel> list_fils = new ArrayList<>();
        List<FilterModel> list_fils_2 = new ArrayList<>();
        // Collects every product ID, including products dropped by the filter, in reverse response
        // order: IDs 1, 2, 3 build "3|2|1|", and the trailing bar is stripped later to give
        // "3|2|1".
        String code = "";
        JSONObject js = null;
        try {
            String js_Temp = jsonObj.getString("Result");
            js = new JSONObject(js_Temp);
            JSONArray array = js.getJSONArray("ProductList");
            for (int i = 0; i < array.length(); i++) {
                Gson gson = new Gson();
                ProductModel obj = gson.fromJson(array.get(i).toString(), ProductModel.class);
                obj.setClassID(cId);
                obj.setClassIdIndex(cIdIndex);
                code = obj.getID() + "|" + code;
                // Unless showShouQ is set, only products with isSell "Y" and stock of at least one
                // are listed.
                if (showShouQ || ("Y".equals(obj.isSell()) && obj.getStock() >= 1))
                    list.add(obj);
            }

        } catch (Exception e) {
            // Products parsed before the failure stay in list. The fresh model also drops the
            // earlier lStatus, obj3 and obj4.
            dsModel = new DSModel<>();
        }
        try {
            // If Result failed, js is null and this throws. dsModel was reset above, so total does
            // not keep its value from the previous response.
            if (js.toString().contains("Totalcount"))
                dsModel.total = js.getInt("Totalcount");
        } catch (Exception e) {

        }
        try {
            if (js.toString().contains("RemainingTime"))
                dsModel.lStatus = js.getLong("RemainingTime");
        } catch (Exception e) {

        }
        try {
            // contains() tests the whole serialized text, so any occurrence of "Class", even
            // inside another key or a value, enters this block. If no Class array exists,
            // getJSONArray throws and the class filters stay empty.
            if (js.toString().contains("Class")) {
                JSONArray array = js.getJSONArray("Class");
                for (int i = 0; i < array.length(); i++) {
                    FilterModel model;
                    Gson gson = new Gson();
                    model = gson.fromJson(array.get(i).toString(), FilterModel.class);
                    // The type is the group's position in the response array.
                    model.setType(i);
                    JSONArray arr_1 = array.getJSONObject(i).getJSONArray("DetailList");
                    FilterChildModel model_Child = null;
                    for (int j = 0; j < arr_1.length(); j++) {
                        Gson gson_1 = new Gson();
                        model_Child = gson_1.fromJson(arr_1.getString(j), FilterChildModel.class);
                        model.getDetailList().add(model_Child);
                    }
                    // A group is added only after all of its details parse; an exception ends the
                    // block and drops the groups that come after it.
                    list_fils.add(model);
                }
            }
        } catch (Exception e) {
        }
        try {
            if (js.toString().contains("Brand")) {
                JSONArray array = js.getJSONArray("Brand");
                for (int i = 0; i < array.length(); i++) {
                    FilterModel model;
                    Gson gson = new Gson();
                    model = gson.fromJson(array.get(i).toString(), FilterModel.class);
                    model.setType(i);
                    list_fils_2.add(model);
                }
            }
        } catch (Exception e) {

        }
        try {
            // The live room and the coupon share one try, so a failure on the live room also skips
            // the coupon. Neither field is cleared when Result parses, so a value from an earlier
            // response stays when the key is absent.
            if (js.toString().contains("LiveRoom")) {
                LiveRoomModel roomModel = new Gson().fromJson(js.getString("LiveRoom"), LiveRoomModel.class);
                dsModel.obj3 = roomModel;
            }
            if (js.toString().contains("MemberGiftTokenGiveOutMaster")) {
                DiscountCouponModel couponModel = new Gson().fromJson(js.getString("MemberGiftTokenGiveOutMaster"), DiscountCouponModel.class);
                dsModel.obj4 = couponModel;
            }
        } catch (Exception e) {
        }
        if (code.endsWith("|"))
            code = code.substring(0, code.length() - 1);
        dsModel.json = code;
        dsModel.list = list;
        // obj holds the class filter groups and obj2 the brand groups.
        dsModel.obj = list_fils;
        dsModel.obj2 = list_fils_2;
        return dsModel;
    }

}
