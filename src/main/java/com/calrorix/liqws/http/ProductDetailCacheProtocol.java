/*
 * Parses a product-detail response through the caching base protocol into a DSModel reused by the
 * instance. Gson maps the Result object onto a ProductModel. A series of independent try blocks
 * then attach head images, promotions and content images to it, and build side lists for
 * recommended products, gift-token coupons, property groups, property variants and the evaluation
 * summary. A block that fails leaves only its own part empty, and all results are written to the
 * model's generic fields at the end.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.calrorix.liqws.model.CommentModel;
import com.calrorix.liqws.model.CouponModel;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.DiscountCouponModel;
import com.calrorix.liqws.model.HomeBaseModel;
import com.calrorix.liqws.model.ImageModel;
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.model.PromoModel;
import com.calrorix.liqws.model.PropertyInfoModel;
import com.calrorix.liqws.model.SpecificationModel;
import com.calrorix.liqws.utils.UtilsSP;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductDetailCacheProtocol extends BaseCacheProtocol<DSModel<ProductModel>> {

    private DSModel<ProductModel> DSModel;
    /**
     * Gives parseJson the stored IsNewMember flag used to filter new-member-only coupons.
     */
    private UtilsSP utilsSP;

    public ProductDetailCacheProtocol(Activity context, boolean isCache, OkHttpClient client) {
        super(context, isCache, client);
        utilsSP = UtilsSP.getInstance();
    }

    @Override
    public void getData(String url, Map<String, String> param, IResponseCB<DSModel<ProductModel>> responseCB) {
        super.getData(url, param, responseCB);
        utilsSP = UtilsSP.getInstance();
    }

    @Override
    protected DSModel<ProductModel> parseJson(JSONObject response) {
        if (DSModel == null) {
            DSModel = new DSModel<ProductModel>();
        }
        this.DSModel.list = null;
        List<ProductModel> lisTemp = new ArrayList<>();
        List<DiscountCouponModel> lisTemp1 = new ArrayList<>();
        List<ProductModel> lisTemp2 = new ArrayList<>();
        List<PropertyInfoModel> lisTemp3 = new ArrayList<>();
        // Stays null when Result is missing or not an object. objResult is then null too, so every
        // later block throws and is skipped, and temp ends up null with empty lists.
        ProductModel tempMd = null;
        JSONObject objResult = null;
        try {
            String result = response.getString("Result");
            objResult = new JSONObject(result);

            // If HeadImage is absent, tempMd still holds the Gson-mapped product without head
            // images, and the following blocks still run.
            tempMd = new Gson().fromJson(objResult.toString(), ProductModel.class);
            JSONArray arrResult = objResult.getJSONArray("HeadImage");
            for (int i = 0; i < arrResult.length(); i++) {
                ImageModel curmodel = new Gson().fromJson(arrResult.getString(i), ImageModel.class);
                tempMd.getListImg().add(curmodel);
            }
        } catch (Exception ex) {

        }
        try {
            JSONArray PromotionList = objResult.getJSONArray("PromotionList");
            for (int i = 0; i < PromotionList.length(); i++) {
                PromoModel model = new Gson().fromJson(PromotionList.getString(i), PromoModel.class);
                tempMd.getListPromotionNew().add(model);
            }
        } catch (Exception e) {
        }
        try {
            // Recommended products are standalone models collected into list rather than attached
            // to tempMd.
            JSONArray RecommendProduct = objResult.getJSONArray("RecommendProduct");
            for (int i = 0; i < RecommendProduct.length(); i++) {
                ProductModel temp = new Gson().fromJson(RecommendProduct.getString(i), ProductModel.class);
                lisTemp.add(temp);
            }
        } catch (Exception ex) {
        }
        try {
            JSONArray ContentImage = objResult.getJSONArray("ContentImage");
            for (int i = 0; i < ContentImage.length(); i++) {
                ImageModel msgBase = new Gson().fromJson(ContentImage.getString(i), ImageModel.class);
                tempMd.getContentImg().add(msgBase);
            }
        } catch (Exception ex) {
        }
        // Coupons flagged IsMastNewMember "Y" are kept only when the stored IsNewMember flag is
        // true. For example, a "Y" coupon with the flag false is dropped and its DetailList is
        // never read.
        try {
            JSONArray arrResult = objResult.getJSONArray("GiftTokenGiveOutList");
            for (int i = 0; i < arrResult.length(); i++) {
                DiscountCouponModel temps = new Gson().fromJson(arrResult.get(i).toString(), DiscountCouponModel.class);
                if (!"Y".equals(temps.getIsMastNewMember())
                        || utilsSP.getBooleanData("IsNewMember")) {
                    JSONArray Detail = arrResult.getJSONObject(i).getJSONArray("DetailList");
                    for (int j = 0; j < Detail.length(); j++) {
                        CouponModel tempSpec = new Gson().fromJson(Detail.get(j).toString(), CouponModel.class);
                        temps.getDetailList().add(tempSpec);
                    }
                    lisTemp1.add(temps);
                }
            }
        } catch (Exception ex) {

        }
        // Each property group gets its Detail entries appended as SpecificationModel items to its
        // spec list; the groups end up in obj2.
        try {
            JSONArray arrResult = objResult.getJSONArray("Propertyinfo");
            for (int i = 0; i < arrResult.length(); i++) {
                PropertyInfoModel temp = new Gson().fromJson(arrResult.get(i).toString(), PropertyInfoModel.class);
                JSONArray Detail = arrResult.getJSONObject(i).getJSONArray("Detail");
                for (int j = 0; j < Detail.length(); j++) {
                    SpecificationModel tempSpec = new Gson().fromJson(Detail.get(j).toString(), SpecificationModel.class);
                    temp.getListSpec().add(tempSpec);
                }
                lisTemp3.add(temp);
            }
        } catch (Exception ex) {
        }
        try {
            JSONArray PropretyProduct = objResult.getJSONArray("PropretyProduct");
            for (int i = 0; i < PropretyProduct.length(); i++) {
                // Every occurrence of ProductPropertyType in the entry text, keys and values
                // alike, is renamed before Gson maps it, so Gson does not bind that array under
                // its original name. The array is instead read from the unchanged JSON object
                // below.
                ProductModel temp = new Gson().fromJson(PropretyProduct.get(i).toString().replaceAll("ProductPropertyType", "PPT"), ProductModel.class);
                JSONArray ProductPropertyType = PropretyProduct.getJSONObject(i).getJSONArray("ProductPropertyType");
                for (int j = 0; j < ProductPropertyType.length(); j++) {
                    PropertyInfoModel tempPI = new Gson().fromJson(ProductPropertyType.get(j).toString(), PropertyInfoModel.class);
                    temp.getListProperty().add(tempPI);
                }
                // Nested so that a variant without HeadImage is still added to the list.
                try {
                    JSONArray HeadImage = PropretyProduct.getJSONObject(i).getJSONArray("HeadImage");
                    for (int j = 0; j < HeadImage.length(); j++) {
                        ImageModel curmodel = new Gson().fromJson(HeadImage.get(j).toString(), ImageModel.class);
                        temp.getListImg().add(curmodel);
                    }
                } catch (Exception ex) {

                }

                lisTemp2.add(temp);
            }
        } catch (Exception ex) {

        }
        // comment is assigned before its tags and images are read, so an error in those steps
        // still returns a comment carrying the detail fields, total count and rate.
        CommentModel comment = null,topComment =null;
        // The top evaluation is only read once the evaluation block has been parsed without error
        try {
            JSONObject Evaluate = objResult.getJSONObject("Evaluate");
            if (Evaluate != null && !Evaluate.equals("null")) {
                JSONObject Detail = Evaluate.getJSONObject("Detail");
                if (Detail != null && !Detail.equals("null")) {
                    comment = new Gson().fromJson(Detail.toString(), CommentModel.class);
                    comment.setTotalCount(Evaluate.getLong("TotalCount"));
                    comment.setHaoPingRate(Evaluate.getString("HaoPingRate"));
                    // optString yields "" for a missing key, which fails the length check; an
                    // empty array "[]" passes it and adds no tags.
                    String tag = Detail.optString("ContentTagName");
                    if (tag != null && tag.length() > 1 && !"null".equals(tag)) {
                        JSONArray ContentTagName = Detail.getJSONArray("ContentTagName");
                        for (int i = 0; i < ContentTagName.length(); i++) {
                            comment.getTagName().add(ContentTagName.getString(i));
                        }
                    }
                    // Unlike the tag read, getString throws when ImageList is missing, which ends
                    // the whole evaluation block.
                    tag = Detail.getString("ImageList");
                    if (tag != null && tag.length() > 1 && !"null".equals(tag)) {
                        JSONArray ImageList = Detail.getJSONArray("ImageList");
                        if (ImageList != null && !ImageList.equals("null") && comment != null) {
                            for (int i = 0; i < ImageList.length(); i++) {
                                comment.getListImg().add(ImageList.getString(i));
                            }
                        }
                    }
                }
            }
            // get throws when TopEvaluate is absent; a JSON null is screened out by comparing its
            // text with "null".
            if (objResult.get("TopEvaluate") != null && !objResult.get("TopEvaluate").toString().equals("null")) {
                JSONObject TopEvaluate = objResult.getJSONObject("TopEvaluate");
                if (TopEvaluate != null && !TopEvaluate.equals("null")) {
                    topComment = new Gson().fromJson(TopEvaluate.toString(), CommentModel.class);
                }
            }
        } catch (Exception ex2) {
        }

        // Outputs: temp holds the product, list the recommended products, obj the filtered
        // coupons, obj3 the property variants, obj2 the property groups, obj4 the evaluation
        // comment and obj5 the top evaluation.
        this.DSModel.temp = tempMd;
        this.DSModel.list = lisTemp;
        this.DSModel.obj = lisTemp1;
        this.DSModel.obj3 = lisTemp2;
        this.DSModel.obj2 = lisTemp3;
        this.DSModel.obj4 = comment;
        this.DSModel.obj5 = topComment;
        return this.DSModel;
    }

}
