/*
 * Parses order detail for commenting. Result is JSON text whose DetailList gives products, each
 * with property models, and whose OrderCountenType array gives property entries, each with
 * specification models. The two lists are built in separate try blocks and stored on a model this
 * instance reuses: products in obj, entries in obj2.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.OrderModel;
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.model.PropertyInfoModel;
import com.calrorix.liqws.model.SpecificationModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetCommentOrderDetailProtocol extends BaseProtocol<DSModel<OrderModel>> {
    private DSModel<OrderModel> DSModel;

    public GetCommentOrderDetailProtocol(Activity activity, OkHttpClient okHttpClient) {
        super(activity, okHttpClient);
    }

    @Override
    public void getData(String type, Map<String, String> map, IResponseCB<DSModel<OrderModel>> iResponseCB) {
        super.getData(type, map, iResponseCB);
    }

    @Override
    protected DSModel<OrderModel> parseJson(JSONObject jsonObject) {
        if (DSModel == null) {
            DSModel = new DSModel<OrderModel>();
        }
        DSModel.list = null;
        // Stays null if Result cannot be read, so both later blocks throw at once and leave their
        // lists empty.
        JSONObject job = null;
        List<ProductModel> list = new ArrayList<ProductModel>();
        List<PropertyInfoModel> list1 = new ArrayList<PropertyInfoModel>();
        try {
            String json = jsonObject.getString("Result");
            job = new JSONObject(json);
        } catch (Exception e) {
        }
        try {
            JSONArray jsonArray = job.getJSONArray("DetailList");
            for (int i = 0; i < jsonArray.length(); i++) {
                Gson gson = new Gson();
                ProductModel model = gson.fromJson(jsonArray.get(i).toString(), ProductModel.class);
                // Each product starts at five stars before it is added.
                model.setStarNum(5);
                JSONObject jo = new JSONObject(jsonArray.get(i).toString());
                // An item without ProductContentType is kept with no properties, and the items
                // after it are still read.
                JSONArray jsonArray1 = jo.optJSONArray("ProductContentType");
                for (int j = 0; jsonArray1 != null && j < jsonArray1.length(); j++) {
                    Gson gson1 = new Gson();
                    // Gson maps each property object directly into a PropertyInfoModel.
                    PropertyInfoModel model1 = gson1.fromJson(jsonArray1.get(j).toString(), PropertyInfoModel.class);
                    model.getListProperty().add(model1);
                }
                list.add(model);
            }
        } catch (Exception e) {

        }
        try {
            // Read even if DetailList failed; a failure part way keeps the entries read so far.
            JSONArray jsonArray2 = job.getJSONArray("OrderCountenType");
            for (int i = 0; i < jsonArray2.length(); i++) {
                Gson gson = new Gson();
                PropertyInfoModel model = gson.fromJson(jsonArray2.get(i).toString(), PropertyInfoModel.class);
                JSONObject jo = new JSONObject(jsonArray2.get(i).toString());
                // An entry without TagList is kept with no specs; later entries are still read.
                JSONArray js = jo.optJSONArray("TagList");
                for (int j = 0; js != null && j < js.length(); j++) {
                    Gson gson1 = new Gson();
                    SpecificationModel model1 = gson1.fromJson(js.get(j).toString(), SpecificationModel.class);
                    model.getListSpec().add(model1);
                }
                list1.add(model);
            }
        } catch (Exception e) {

        }
        // The list field was cleared above and is not refilled; this reply's results are only in
        // obj and obj2.
        DSModel.obj = list;
        DSModel.obj2 = list1;
        return DSModel;
    }
}
