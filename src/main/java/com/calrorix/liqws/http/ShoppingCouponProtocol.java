/*
 * Parses the Result string into coupon grants, each carrying its coupon details, and appends one
 * extra entry that holds the promotion list if there is any. Content type ID 0 marks grant entries
 * and 1 the promotion entry, so the two kinds can share one list. For example, two grants and
 * three promotions give three entries: grant, grant, then the promotion holder.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.calrorix.liqws.model.CouponModel;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.DiscountCouponModel;
import com.calrorix.liqws.model.PromotionModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取购物券
 */

public class ShoppingCouponProtocol extends BaseProtocol<DSModel<DiscountCouponModel>> {

    private DSModel<DiscountCouponModel> dsModel;

    public ShoppingCouponProtocol(Activity c, OkHttpClient OkHttpClient) {
        super(c, OkHttpClient);
    }

    public void getData(String URL, Map<String, String> params, IResponseCB<DSModel<DiscountCouponModel>> responseCB) {
        super.getData(URL, params, responseCB);
    }

    @Override
    protected DSModel<DiscountCouponModel> parseJson(JSONObject jsonObj) {

        if (dsModel == null)
            dsModel = new DSModel<>();
        dsModel.list = null;
        ArrayList<DiscountCouponModel> list = new ArrayList<>();
        ArrayList<PromotionModel> list_fils = new ArrayList<>();
        try {
            String js_Temp = jsonObj.getString("Result");
            JSONObject jso = new JSONObject(js_Temp);
            JSONArray array = jso.getJSONArray("GiftTokenGiveOutList");
            for (int i = 0; i < array.length(); i++) {
                Gson gson = new Gson();
                DiscountCouponModel obj = gson.fromJson(array.get(i).toString(), DiscountCouponModel.class);
                obj.setContentTypeID(0);
                // optJSONArray gives null when DetailList is missing, and the loop condition then
                // skips it, so a grant with no details is still added.
                JSONArray array_1 = array.getJSONObject(i).optJSONArray("DetailList");
                for (int j = 0; array_1 != null && j < array_1.length(); j++) {
                    Gson gson_1 = new Gson();
                    CouponModel model = gson_1.fromJson(array_1.getString(j), CouponModel.class);
                    obj.getDetailList().add(model);
                }
                list.add(obj);
            }

        } catch (Exception e) {
        }

        try {
            // Result is parsed again on its own, so a failure among the grants does not stop the
            // promotions.
            String js_Temp = jsonObj.getString("Result");
            JSONObject jso = new JSONObject(js_Temp);
            JSONArray array = jso.getJSONArray("PromotionList");
            for (int i = 0; i < array.length(); i++) {
                Gson gson = new Gson();
                PromotionModel model = gson.fromJson(array.get(i).toString(), PromotionModel.class);
                list_fils.add(model);
            }
        } catch (Exception e) {
        }
        // The promotion holder is appended last, and only when at least one promotion parsed; the
        // same promotion list is also exposed as obj.
        if (list_fils.size() > 0) {
            DiscountCouponModel obj = new DiscountCouponModel();
            obj.setContentTypeID(1);
            obj.setListPromotion(list_fils);
            list.add(obj);
        }
        dsModel.list = list;
        dsModel.obj = list_fils;
        return dsModel;
    }

}
