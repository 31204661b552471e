/*
 * Reads an order's text, supplier and remark fields plus two lists from one response, using three
 * independent try blocks that share the parsed Result object. The first block reads TxtContent,
 * MainSupplierID and ReturnRemark. The second maps DetailList to ProductModel entries with their
 * tag and image lists, and the third maps ContentDetail to PropertyInfoModel entries with their
 * tag specs. Because each block catches its own failure, a bad product list does not stop the
 * content details from being read. Results go into a DSModel that is created once and reused.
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
import com.calrorix.liqws.utils.KUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetCommentOrderDetailInfoProtocol extends BaseProtocol<DSModel<OrderModel>> {
    private DSModel<OrderModel> DSModel;

    @Override
    public void getData(String url, Map<String, String> map, IResponseCB<DSModel<OrderModel>> iResponseCB) {
        super.getData(url, map, iResponseCB);
    }

    @Override
    protected DSModel<OrderModel> parseJson(JSONObject json) {
        if (DSModel == null) {
            DSModel = new DSModel<>();
        }

        DSModel.list = null;

        JSONArray jsonArray = null;
        // This stays null when Result cannot be parsed, and both later blocks then skip their work
        // and return empty lists.
        JSONObject obj = null;
        List<ProductModel> list = new ArrayList<>();
        List<PropertyInfoModel> listType = new ArrayList<>();

        String MainSupplierID = "";
        String ReturnRemark = "";
        String TxtContent = "";
        try {
            String result = json.getString("Result");
            obj = new JSONObject(result);
            // getString throws if TxtContent is missing. obj is already set by then, so
            // MainSupplierID and ReturnRemark stay "" while both lists are still parsed.
            TxtContent = obj.getString("TxtContent");

            MainSupplierID = obj.getString("MainSupplierID");
            ReturnRemark = obj.optString("ReturnRemark");
        } catch (Exception e) {
            KLog.eLog(e);
        }

        try {
            if (obj != null) {
                // optJSONArray gives null for a missing or non-array DetailList, so the products
                // are left empty instead of throwing.
                jsonArray = obj.optJSONArray("DetailList");

                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {

                        ProductModel model = FastjsonUtil.jsonToBean(jsonArray.get(i).toString(),
                                ProductModel.class);

                        // The element is parsed again as a JSONObject so its tag and image arrays
                        // can be read directly.
                        JSONObject obj2 = new JSONObject(jsonArray.get(i).toString());

                        // A missing ContentTagName gives "" and is skipped. Tag IDs are their
                        // array index, so three tags get IDs 0, 1 and 2.
                        if (!KUtils.isNull(obj2.optString("ContentTagName"))) {

                            JSONArray jsArray = obj2.getJSONArray("ContentTagName");

                            for (int a = 0; a < jsArray.length(); a++) {
                                PropertyInfoModel listModel = new PropertyInfoModel();
                                listModel.setID(a);
                                listModel.setProductContentTagName(jsArray.getString(a));

                                if (model != null) {
                                    model.getListProperty().add(listModel);
                                }
                            }
                        }


                        if (!KUtils.isNull(obj2.optString("ImageList"))) {

                            // A non-empty ImageList that is not an array gives null here and is
                            // skipped. In the tag list above, getJSONArray would instead throw and
                            // end the product loop.
                            JSONArray jsArray = obj2.optJSONArray("ImageList");

                            if (jsArray != null) {
                                for (int a = 0; a < jsArray.length(); a++) {

                                    if (model != null) {
                                        model.getListPromotion().add(jsArray.get(a).toString());
                                    }
                                }
                            }

                        }

                        // A product that failed to map is dropped along with its tags and images.
                        if (model != null) {
                            list.add(model);
                        }
                    }
                }
            }
        } catch (Exception e) {
            KLog.eLog(e);
        }

        try {
            if (obj != null) {
                JSONArray jsAryTemp = null;
                // This uses the same null-safe lookup as DetailList, so no ContentDetail means an
                // empty type list.
                jsAryTemp = obj.optJSONArray("ContentDetail");
                if (jsAryTemp != null) {
                    for (int i = 0; i < jsAryTemp.length(); i++) {

                        PropertyInfoModel model = FastjsonUtil.jsonToBean(jsAryTemp.get(i).toString(),
                                PropertyInfoModel.class);

                        JSONObject obj2 = new JSONObject(jsAryTemp.get(i).toString());

                        if (!KUtils.isNull(obj2.optString("TagName"))) {

                            JSONArray jsArray = obj2.optJSONArray("TagName");

                            if (jsArray != null) {
                                for (int a = 0; a < jsArray.length(); a++) {
                                    SpecificationModel listModel = new SpecificationModel();
                                    // IDs are positions in TagName, starting at 0 for each content
                                    // detail.
                                    listModel.setID(a);
                                    listModel.setOrderContentTypeTagName(jsArray.getString(a));

                                    if (model != null) {
                                        model.getListSpec().add(listModel);
                                    }
                                }
                            }


                        }

                        if (model != null) {
                            listType.add(model);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A failure here keeps the content details added before it and does not affect the
            // product list from the previous block.
            KLog.eLog(e);
        }


        // list was set to null at the start and is not reassigned. Callers read products from obj,
        // content details from obj2, TxtContent from json, MainSupplierID from info and
        // ReturnRemark from obj3.
        DSModel.json = TxtContent;
        DSModel.info = MainSupplierID;
        DSModel.obj = list;
        DSModel.obj2 = listType;
        DSModel.obj3 = ReturnRemark;
        return DSModel;
    }
}
