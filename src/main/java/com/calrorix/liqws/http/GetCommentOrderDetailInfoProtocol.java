/*
 * Builds the data for commenting on an order from the Result text: a text content string, a main
 * supplier ID, a DetailList of products with their tag names and images, and a ContentDetail list
 * of property entries with their tags. Each section is read in its own try block, so a failure in
 * one leaves the others as read. All four results go on a model kept by this instance, with
 * products in obj and properties in obj2.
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

public class GetCommentOrderDetailInfoProtocol extends BaseProtocol<DSModel<OrderModel>> {
    private DSModel<OrderModel> DSModel;

    public GetCommentOrderDetailInfoProtocol(Activity activity, OkHttpClient okHttpClient) {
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
        // Stays null if Result cannot be parsed; the later getJSONArray calls then throw, and both
        // lists stay empty.
        JSONObject job = null;
        List<ProductModel> list = new ArrayList<ProductModel>();
        List<PropertyInfoModel> list1 = new ArrayList<PropertyInfoModel>();
        String jsonStr = "";
        String supId = "";
        try {
            String json = jsonObject.getString("Result");
            job = new JSONObject(json);
            // If TxtContent is missing, MainSupplierID is not read either, and both stay empty
            // strings.
            jsonStr = job.getString("TxtContent");
            supId = job.getString("MainSupplierID");
        } catch (Exception e) {
        }
        // any failure while reading a detail item stops the detail list there
        try {
            JSONArray jsonArray = job.getJSONArray("DetailList");
            for (int i = 0; i < jsonArray.length(); i++) {
                Gson gson = new Gson();
                // Gson fills the product fields, while the tag and image arrays are read by hand
                // from a second parse of the same element.
                ProductModel model = gson.fromJson(jsonArray.get(i).toString(), ProductModel.class);
                JSONObject jo = new JSONObject(jsonArray.get(i).toString());
                String requ = jo.optString("ContentTagName");
                // optString returns "null" for a JSON null, so length > 1 and the "null" check
                // skip it; "[]" passes and adds nothing, and a missing key gives "" and is
                // skipped.
                if (requ != null) {
                    if (requ.length() > 1 && !"null".equals(requ)) {
                        JSONArray jsonArray1 = jo.getJSONArray("ContentTagName");
                        for (int j = 0; j < jsonArray1.length(); j++) {
                            PropertyInfoModel model1 = new PropertyInfoModel();
                            // Each tag gets its index as ID, so tags ["A","B"] become IDs 0 and 1.
                            model1.setID(j);
                            model1.setProductContentTagName(jsonArray1.getString(j));
                            model.getListProperty().add(model1);
                        }
                    }
                }
                String image = jo.optString("ImageList");
                // Same test as for tags: a JSON null gives "null" and a missing key gives "", and
                // both are skipped.
                if (image != null && image.length() > 1 && !"null".equals(image)) {
                    JSONArray jsonArrayImage = jo.getJSONArray("ImageList");
                    for (int j = 0; j < jsonArrayImage.length(); j++) {
                        String strImage = jsonArrayImage.get(j).toString();
                        // Image entries are added to the product's promotion list.
                        model.getListPromotion().add(strImage);
                    }
                }
                list.add(model);
            }
        } catch (Exception e) {

        }
        try {
            // Runs even when the detail list failed part way, since it has its own try block.
            JSONArray jsonArray2 = job.getJSONArray("ContentDetail");
            for (int i = 0; i < jsonArray2.length(); i++) {
                Gson gson = new Gson();
                PropertyInfoModel model = gson.fromJson(jsonArray2.get(i).toString(), PropertyInfoModel.class);
                JSONObject jo = new JSONObject(jsonArray2.get(i).toString());
                String typeTab = jo.optString("TagName");
                // As above, a JSON null or missing TagName is skipped and the entry is kept with
                // no specs.
                if (typeTab != null && typeTab.length() > 1 && !"null".equals(typeTab)) {
                    JSONArray jsonArray3 = jo.getJSONArray("TagName");
                    for (int j = 0; j < jsonArray3.length(); j++) {
                        SpecificationModel specificationModel = new SpecificationModel();
                        // Each spec gets its index in the TagName array as ID, counting from 0.
                        specificationModel.setID(j);
                        specificationModel.setOrderContentTypeTagName(jsonArray3.getString(j));
                        model.getListSpec().add(specificationModel);
                    }
                }
                list1.add(model);
            }
        } catch (Exception e) {

        }
        // json and info get TxtContent and MainSupplierID, or empty strings when those could not
        // be read.
        DSModel.json = jsonStr;
        DSModel.info = supId;
        DSModel.obj = list;
        DSModel.obj2 = list1;
        return DSModel;
    }
}
