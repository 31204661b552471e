/*
 * Turns a product-detail response into one DSModel. It parses the Result string as a JSON object,
 * maps it onto the main product, and attaches head images, promotions and content images to that
 * product. Recommended products, coupons, property info, variant products, the review summary and
 * the top review are each parsed in their own try block into separate values. These are then
 * written into fields of one model instance that every call reuses. Only a Result that cannot be
 * parsed makes the method return null.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.CommentModel;
import com.calrorix.liqws.model.CouponModel;
import com.calrorix.liqws.model.DiscountCouponModel;
import com.calrorix.liqws.model.ImageModel;
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.model.PromoModel;
import com.calrorix.liqws.model.PropertyInfoModel;
import com.calrorix.liqws.model.SpecificationModel;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.FastjsonUtil;
import com.calrorix.liqws.utils.KLog;
import com.calrorix.liqws.utils.KUtils;
import com.calrorix.liqws.utils.UtilsSP;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductDetailCacheProtocol extends BaseProtocol<DSModel<ProductModel>> {
    /**
     * One instance is reused by every parse on this protocol, so each call overwrites and returns
     * the same object an earlier caller received.
     */
    private DSModel<ProductModel> DSModel;

    @Override
    public void getData(String url, Map<String, String> map, IResponseCB<DSModel<ProductModel>> cb) {
        super.getData(url, map, cb);
    }

    @Override
    protected DSModel<ProductModel> parseJson(JSONObject jSONObject) {
        if (DSModel == null) {
            DSModel = new DSModel<>();
        }
        // Cleared first so that, when the method returns null below, the shared model no longer
        // holds the previous response's recommended list.
        DSModel.list = null;

        JSONObject j = null;
        JSONArray j_product;
        JSONArray ja;
        ProductModel temp = null;
        // These lists start empty, so a section that is missing or fails yields an empty list
        // rather than null.
        List<ProductModel> listModel = new ArrayList<>();
        List<DiscountCouponModel> listCoupon = new ArrayList<>();
        List<ProductModel> listProductProperty = new ArrayList<>();
        List<PropertyInfoModel> listPropertyInfo = new ArrayList<>();
        CommentModel temp_cm = null;
        CommentModel temp_tm = null;
        try {
            //第一步解析
            j = new JSONObject(jSONObject.getString("Result"));

            // The whole Result object is mapped onto the main product. If this gives null, later
            // steps skip attaching images and promotions, but the other lists are still filled.
            temp = FastjsonUtil.jsonToBean(j.toString(), ProductModel.class);

            // Head images share the try with the Result parse. A bad entry stops the remaining
            // head images, but j is already set, so parsing continues.
            ja = j.optJSONArray("HeadImage");
            if (ja != null) {
                for (int k = 0; k < ja.length(); k++) {
                    ImageModel t1 = FastjsonUtil.jsonToBean(ja.getString(k), ImageModel.class);
                    if (temp != null && t1 != null) {
                        temp.getListImg().add(t1);
                    }
                }
            }
        } catch (Exception e) {
            KLog.eLog(e);
        }

        // Only a result that could not be read as JSON aborts the parse
        if (j == null) {
            return null;
        }

        // Each later section has its own try, so a failure in one array keeps the entries already
        // added and leaves the other sections untouched.
        try {
            //加入促销
            ja = j.optJSONArray("PromotionList");
            if (ja != null) {
                for (int k = 0; k < ja.length(); k++) {
                    PromoModel t1 = FastjsonUtil.jsonToBean(ja.getString(k), PromoModel.class);
                    if (temp != null && t1 != null) {
                        temp.getListPromotionNew().add(t1);
                    }
                }
            }

        } catch (Exception e) {
            KLog.eLog(e);
        }
        try {
            //加入推荐产品
            j_product = j.optJSONArray("RecommendProduct");
            if (j_product != null) {
                for (int m = 0; m < j_product.length(); m++) {
                    listModel.add(FastjsonUtil.jsonToBean(j_product.getString(m), ProductModel.class));
                }
            }
        } catch (Exception e) {
            KLog.eLog(e);
        }
        try {
            //加入长图
            ja = j.optJSONArray("ContentImage");
            if (ja != null) {
                for (int k = 0; k < ja.length(); k++) {
                    ImageModel t1 = FastjsonUtil.jsonToBean(ja.getString(k), ImageModel.class);
                    if (temp != null && t1 != null) {
                        temp.getContentImg().add(t1);
                    }
                }
            }
        } catch (Exception e) {
            KLog.eLog(e);
        }
        try {
            //加入优惠券
            j_product = j.optJSONArray("GiftTokenGiveOutList");
            if (j_product != null) {
                for (int m = 0; m < j_product.length(); m++) {
                    DiscountCouponModel t = FastjsonUtil.jsonToBean(j_product.get(m).toString(), DiscountCouponModel.class);
                    // A coupon marked IsMastNewMember "Y" is kept only when the stored IsNewMember
                    // preference is true. A coupon without that mark is kept whatever the
                    // preference.
                    if (t == null || !"Y".equals(t.getIsMastNewMember()) || UtilsSP.getInstance().getBooleanData("IsNewMember", false)) {
                        // The detail coupons are read from the raw JSON entry, not the mapped
                        // bean, and appended to that coupon's DetailList.
                        JSONArray j1 = j_product.getJSONObject(m).optJSONArray("DetailList");
                        if (j1 != null) {
                            for (int k = 0; k < j1.length(); k++) {
                                CouponModel t1 = FastjsonUtil.jsonToBean(j1.get(k).toString(), CouponModel.class);
                                if (t != null && t1 != null) {
                                    t.getDetailList().add(t1);
                                }

                            }
                        }
                        listCoupon.add(t);
                    }
                }
            }
        } catch (Exception e) {
            KLog.eLog(e);
        }
        try {
            //解析属性信息
            j_product = j.optJSONArray("Propertyinfo");
            if (j_product != null) {
                for (int m = 0; m < j_product.length(); m++) {
                    PropertyInfoModel t = FastjsonUtil.jsonToBean(j_product.get(m).toString(), PropertyInfoModel.class);
                    // Each property's Detail array becomes its list of specifications. A property
                    // with no Detail array is still added with an empty spec list.
                    JSONArray j1 = j_product.getJSONObject(m).optJSONArray("Detail");
                    if (j1 != null) {
                        for (int k = 0; k < j1.length(); k++) {
                            SpecificationModel t1 = FastjsonUtil.jsonToBean(j1.get(k).toString(), SpecificationModel.class);
                            if (t != null && t1 != null) {
                                t.getListSpec().add(t1);
                            }

                        }
                    }
                    listPropertyInfo.add(t);
                }
            }
        } catch (Exception e) {
            KLog.eLog(e);
        }
        try {
            // Variant products of this item, each with its own property types and head images.
            j_product = j.optJSONArray("PropretyProduct");
            if (j_product != null) {
                ProductModel t;
                for (int m = 0; m < j_product.length(); m++) {

                    // The nested key is renamed in the text before mapping, so the bean mapper
                    // does not bind that array under its real name. The array is read by hand on
                    // the next line from the unaltered JSON entry.
                    t = FastjsonUtil.jsonToBean(j_product.get(m).toString().replaceAll("ProductPropertyType", "PPT"), ProductModel.class);
                    JSONArray ja_sub1 = j_product.getJSONObject(m).optJSONArray("ProductPropertyType");

                    if (ja_sub1 != null) {

                        for (int k = 0; k < ja_sub1.length(); k++) {

                            PropertyInfoModel t1 = FastjsonUtil.jsonToBean(ja_sub1.get(k).toString(), PropertyInfoModel.class);

                            if (t != null && t1 != null) {

                                t.getListProperty().add(t1);
                            }

                        }
                    }

                    // This inner try means a bad head image drops only the remaining images of
                    // this variant, not the variant itself, which is still added below.
                    try {
                        JSONArray ja1 = j_product.getJSONObject(m).optJSONArray("HeadImage");
                        if (ja1 != null) {
                            for (int k = 0; k < ja1.length(); k++) {
                                ImageModel t1 = FastjsonUtil.jsonToBean(ja1.get(k).toString(), ImageModel.class);
                                if (t != null && t1 != null) {
                                    t.getListImg().add(t1);
                                }

                            }
                        }
                    } catch (Exception e) {
                        KLog.eLog(e);
                    }

                    listProductProperty.add(t);
                }
            }
        } catch (Exception e) {
            KLog.eLog(e);
        }
        try {
            //评论
            JSONObject j_evaluate = j.optJSONObject("Evaluate");
            if (j_evaluate != null && !j_evaluate.toString().equals("null")) {
                JSONObject j_evaluate_d = j_evaluate.optJSONObject("Detail");
                if (j_evaluate_d != null && !j_evaluate_d.toString().equals("null")) {
                    CommentModel t = FastjsonUtil.jsonToBean(j_evaluate_d.toString(), CommentModel.class);
                    temp_cm = t;
                    if (t != null) {
                        // TotalCount and HaoPingRate come from the outer Evaluate object, not
                        // Detail. Either missing makes the getter throw, which jumps to the catch
                        // and skips the tags, images and TopEvaluate.
                        t.setTotalCount(j_evaluate.getLong("TotalCount"));
                        t.setHaoPingRate(j_evaluate.getString("HaoPingRate"));
                    }
                }
                if (j_evaluate_d != null) {

                    // An absent ContentTagName is skipped, so ImageList and TopEvaluate are still
                    // read.
                    if (!KUtils.isNull(j_evaluate_d.optString("ContentTagName"))) {

                        JSONArray j_data = j_evaluate_d.optJSONArray("ContentTagName");
                        if (j_data != null) {
                            for (int m = 0; m < j_data.length(); m++) {
                                if (temp_cm != null) {
                                    // Tags are kept only when Detail mapped to a comment bean.
                                    // Otherwise they are read and dropped.
                                    temp_cm.getTagName().add(j_data.getString(m));
                                }
                            }
                        }
                    }

                    // getString throws when ImageList is absent. That jumps to the catch, so
                    // temp_tm stays null.
                    if (!KUtils.isNull(j_evaluate_d.getString("ImageList"))) {

                        JSONArray j_data = j_evaluate_d.optJSONArray("ImageList");
                        if (j_data != null && !j_data.toString().equals("null") && temp_cm != null) {
                            for (int m = 0; m < j_data.length(); m++) {
                                temp_cm.getListImg().add(j_data.getString(m));
                            }
                        }
                    }
                }

            }
            // The top review sits at the top level of Result and is mapped whole onto a comment
            // bean.
            JSONObject j_topEvaluate = j.optJSONObject("TopEvaluate");
            if (j_topEvaluate != null && !j_topEvaluate.toString().equals("null")) {
                CommentModel t = FastjsonUtil.jsonToBean(j_topEvaluate.toString(), CommentModel.class);
                temp_tm = t;
            }
        } catch (Exception e) {
            KLog.eLog(e);
        }
        // All seven fields are reassigned on every non-null return, so none of them keeps the
        // previous response: temp is the main product, list the recommended products, obj the
        // coupons, obj2 the property info, obj3 the variants, obj4 the review detail and obj5 the
        // top review.
        DSModel.temp = temp;
        DSModel.list = listModel;
        DSModel.obj = listCoupon;
        DSModel.obj3 = listProductProperty;
        DSModel.obj2 = listPropertyInfo;
        DSModel.obj4 = temp_cm;
        DSModel.obj5 = temp_tm;
        return DSModel;
    }


}
