/*
 * Parses the comment-order detail reply into one reused DSModel. The Result field is a JSON string
 * that is parsed a second time. From it, DetailList becomes products with their nested properties
 * in obj, OrderCountenType becomes property entries with nested spec tags in obj2, and
 * ReturnRemark goes to obj3. getData only hands its arguments to the base class. Each of the three
 * sections runs in its own try block, so a failure in one still lets the others fill their fields.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.OrderModel;
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.model.PropertyInfoModel;
import com.calrorix.liqws.model.SpecificationModel;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.FastjsonUtil;
import com.calrorix.liqws.utils.KLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Describe:获取评价订单的详情
 */
public class GetCommentOrderDetailProtocol extends BaseProtocol<DSModel<OrderModel>> {


    /**
     * Kept between calls and returned each time, so every parse overwrites list, obj, obj2 and
     * obj3 on this same instance.
     */
    private DSModel<OrderModel> dsModel;

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<OrderModel>> callback) {
        super.getData(url, params, callback);
    }

    @Override
    protected DSModel<OrderModel> parseJson(JSONObject jsonObject) {
        dsModel = (dsModel == null) ? new DSModel<OrderModel>() : dsModel;
        String returnReamrk = "";
        // Set to null so a list left from an earlier call does not stay on the reused model.
        dsModel.list = null;
        List<ProductModel>  list = new ArrayList<ProductModel>();
        List<PropertyInfoModel> projList = new ArrayList<PropertyInfoModel>();
        JSONObject object = null;
        try {
            String data = jsonObject.getString("Result");
             // Result holds JSON as a string. If Result is missing or is not valid JSON, object
             // stays null, all three sections are skipped, and the model gets two empty lists and
             // an empty remark.
             object = new JSONObject(data);
        } catch (Exception e) {
            KLog.eLog(e);
        }
        try {
            JSONArray jsonArray = null;
            if (object != null) {
                jsonArray = object.optJSONArray("DetailList");
            }
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each product is given a star value of 5 here. The same element is then
                    // parsed again with org.json only to reach its nested ProductContentType
                    // array.
                    ProductModel temp = FastjsonUtil.jsonToBean(jsonArray.get(i).toString(), ProductModel.class);
                    if (temp!=null)
                        temp.setStarNum(5.00f);
                    JSONArray pArray = new JSONObject(jsonArray.get(i).toString()).optJSONArray("ProductContentType");
                    if (pArray != null) {
                        for (int j = 0; j < pArray.length(); j++) {
                            PropertyInfoModel info = FastjsonUtil.jsonToBean(pArray.get(j).toString(), PropertyInfoModel.class);
                            if (temp!=null){
                                temp.getListProperty().add(info);
                            }
                        }
                    }
                    // An exception anywhere in this loop ends it, and the products added before
                    // that stay in the list.
                    if (temp != null)
                        list.add(temp);
                }
            }
        } catch (Exception e) {
            KLog.eLog(e);
        }

        try {
            JSONArray jsonArray2 = null;
            if (object != null) {
                // Same pattern as above: an exception ends the loop, and the entries already added
                // to projList are kept.
                jsonArray2 = object.optJSONArray("OrderCountenType");
            }
            if (jsonArray2 != null) {
                for (int i = 0; i < jsonArray2.length(); i++) {
                    PropertyInfoModel temp = FastjsonUtil.jsonToBean(jsonArray2.get(i).toString(), PropertyInfoModel.class);
                    JSONArray pArray = new JSONObject(jsonArray2.get(i).toString()).optJSONArray("TagList");
                    if (pArray != null) {
                        for (int j = 0; j < pArray.length(); j++) {
                            SpecificationModel info = FastjsonUtil.jsonToBean(pArray.get(j).toString(), SpecificationModel.class);
                            if (temp!=null){
                                temp.getListSpec().add(info);
                            }
                        }
                    }
                    if (temp != null)
                        projList.add(temp);
                }
            }
        } catch (Exception e) {
            KLog.eLog(e);
        }
        try{
            if (object != null) {
                // optString gives an empty string when ReturnRemark is absent, which matches the
                // default set above.
                returnReamrk= object.optString("ReturnRemark");
            }

        }catch (Exception e){
            KLog.eLog(e);
        }
        dsModel.obj = list;
        dsModel.obj2 = projList;
        dsModel.obj3 = returnReamrk;
        return dsModel;
    }

}
