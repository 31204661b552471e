/*
 * Turns a product-list page into one reused DSModel. The five-argument getData first records a
 * class ID and index, and parseJson stamps both onto each parsed product. Only products marked "Y"
 * for sale with stock of at least one go into list. Paging total, remaining time, class filters,
 * brand filters and a member coupon are each read in their own try block, so one failure leaves
 * the rest intact. The IDs of every parsed product are also joined into the json field.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.DiscountCouponModel;
import com.calrorix.liqws.model.FilterChildModel;
import com.calrorix.liqws.model.FilterModel;
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.FastjsonUtil;
import com.calrorix.liqws.utils.KLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductListProtocol extends BaseProtocol<DSModel<ProductModel>> {
    private DSModel<ProductModel> DSModel;
    /**
     * Set only by the five-argument getData and kept afterwards. A later call through the
     * three-argument getData still stamps the earlier class ID and index.
     */
    private String cId;
    private int cIdIndex;

    @Override
    public void getData(String url, Map<String, String> map, IResponseCB<DSModel<ProductModel>> cb) {
        super.getData(url, map, cb);
    }

    public void getData(String cId, int cIdIndex, String url, Map<String, String> map, IResponseCB<DSModel<ProductModel>> cb) {
        this.cId = cId;
        this.cIdIndex = cIdIndex;
        super.getData(url, map, cb);
    }

    @Override
    protected DSModel<ProductModel> parseJson(JSONObject jSONObject) {
        if (DSModel == null) {
            DSModel = new DSModel<>();
        }
        // The reused DSModel keeps total, lStatus and obj4 from a previous parse whenever this
        // response lacks those keys, unless the product list fails.
        DSModel.list = null;

        JSONObject j = null;
        JSONArray ja;
        List<ProductModel> listModel = new ArrayList<>();
        List<FilterModel> listClass = new ArrayList<>();
        List<FilterModel> listBrand = new ArrayList<>();
        StringBuilder sb_str = new StringBuilder();
        try {
            //第一步解析
            String objStr = jSONObject.getString("Result");


            j = new JSONObject(objStr);
            ja = j.optJSONArray("ProductList");

            if (ja != null) {
                for (int i = 0; i < ja.length(); i++) {
                    ProductModel t = FastjsonUtil.jsonToBean(ja.get(i).toString(), ProductModel.class);
                    if (t != null) {
                        // A null cId leaves the product's own ClassID, while the index is stamped
                        // on every mapped product.
                        if (cId != null) {
                            t.setClassID(cId);
                        }
                        t.setClassIdIndex(cIdIndex);
                        // Inserting at the front reverses the order and runs before the sale
                        // check, so unsold products are included too. IDs 1, 2, 3 give "3|2|1|",
                        // which is trimmed below to "3|2|1".
                        sb_str.insert(0, t.getID() + "|");

                        // A stock of zero or below excludes the product even when it is marked
                        // "Y".
                        boolean isSell = "Y".equals(t.isSell()) && t.getStock() >= 1;

                        if (!isSell) {
                            continue;
                        }
                        listModel.add(t);

                    }
                }
            }

        } catch (Exception e) {
            KLog.eLog(e);
            // A failed product list starts a fresh model, so total and the other fields do not
            // keep the previous response's values.
            DSModel = new DSModel<>();
        }

        try {
            //分页
            if (j != null && j.toString().contains("Totalcount")) {
                DSModel.total = j.getInt("Totalcount");
            }
        } catch (Exception e) {
            KLog.eLog(e);
        }

        try {
            //定时
            if (j != null && j.toString().contains("RemainingTime")) {
                DSModel.lStatus = j.getLong("RemainingTime");
            }
        } catch (Exception e) {
            KLog.eLog(e);
        }

        try {
            //栏目
            if (j != null && j.toString().contains("Class")) {
                JSONArray j_Class = j.optJSONArray("Class");
                if (j_Class != null) {
                    for (int i = 0; i < j_Class.length(); i++) {
                        FilterModel t = FastjsonUtil.jsonToBean(j_Class.get(i).toString(), FilterModel.class);

                        if (t != null) {
                            // Each filter's type is its position in the array: 0 for the first, 1
                            // for the second, and so on.
                            t.setType(i);
                            JSONArray j_class_list = j_Class.getJSONObject(i).optJSONArray("DetailList");
                            if (j_class_list != null) {
                                for (int m = 0; m < j_class_list.length(); m++) {
                                    FilterChildModel t2 = FastjsonUtil.jsonToBean(j_class_list.getString(m), FilterChildModel.class);
                                    t.getDetailList().add(t2);
                                }
                            }
                            listClass.add(t);
                        }
                    }
                }
            }
        } catch (Exception e) {
            KLog.eLog(e);
        }
        try {
            //品牌
            if (j != null && j.toString().contains("Brand")) {
                JSONArray j_Class = j.optJSONArray("Brand");
                if (j_Class != null) {
                    for (int i = 0; i < j_Class.length(); i++) {
                        FilterModel t = FastjsonUtil.jsonToBean(j_Class.get(i).toString(), FilterModel.class);

                        if (t != null) {
                            t.setType(i);
                            listBrand.add(t);
                        }
                    }
                }
            }
        } catch (Exception e) {
            KLog.eLog(e);
        }
        try {
            //优惠券
            if (j != null && j.toString().contains("MemberGiftTokenGiveOutMaster")) {
                DiscountCouponModel c = FastjsonUtil.jsonToBean(j.getString("MemberGiftTokenGiveOutMaster"), DiscountCouponModel.class);
                // obj4 is replaced only when this key's text appears. Otherwise it keeps its
                // earlier value.
                DSModel.obj4 = c;
            }
        } catch (Exception e) {
            KLog.eLog(e);
        }

        // Drops the trailing separator. An empty builder is left as is.
        if (sb_str.toString().endsWith("|")) {
            sb_str = new StringBuilder(sb_str.substring(0, sb_str.length() - 1));
        }
        DSModel.json = sb_str.toString();
        DSModel.list = listModel;
        DSModel.obj = listClass;
        DSModel.obj2 = listBrand;
        return DSModel;
    }


}
