/*
 * Parses a product-detail response into a DSModel that is reused across calls. The "Result" value
 * is mapped to a ProductModel with Gson, then four arrays are walked: gift coupons with their
 * detail lists, promotion names, property specs with their details, and product variants with
 * their property types. Each section has its own try, so a missing or malformed section leaves
 * that list empty (or holding the items read before the failure) without stopping the others. The
 * results go into temp (product), obj (coupons), obj2 (properties) and obj3 (variants). getData
 * only passes through to BaseProtocol.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.calrorix.liqws.model.CouponModel;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.DiscountCouponModel;
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.model.PropertyInfoModel;
import com.calrorix.liqws.model.SpecificationModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品详情
 *
 */
public class ProductDetailProtocol extends BaseProtocol<DSModel<ProductModel>> {

    /**
     * The field is named after its type and is created once, then reused. Every parse overwrites
     * its fields, so an instance returned earlier changes when a later response is parsed.
     */
    private DSModel<ProductModel> DSModel;

    public ProductDetailProtocol(Activity activity, boolean isLoading, OkHttpClient okHttpClient) {
        super(activity, isLoading, okHttpClient);
    }

    /**
     * 请求数据
     *
     * @param callback
     * @param action
     * @param params
     */
    @Override
    public void getData(String action, Map<String, String> params, IResponseCB<DSModel<ProductModel>> callback) {
        super.getData(action, params, callback);
    }

    @Override
    protected DSModel<ProductModel> parseJson(JSONObject json) {
        if (DSModel == null) {
            DSModel = new DSModel<ProductModel>();
        }
        // list is cleared to null because this response's results travel in temp and the obj
        // fields instead.
        DSModel.list = null;
        List<DiscountCouponModel> listCoupon = new ArrayList<DiscountCouponModel>();
        List<ProductModel> listProduct = new ArrayList<ProductModel>();
        List<PropertyInfoModel> listProperty = new ArrayList<PropertyInfoModel>();
        JSONObject jsonHome = null;
        ProductModel temp = null;
        try {
            // Result is read as a string and parsed again. If this step fails, jsonHome and temp
            // stay null, each block below then throws and is caught, and the result is four empty
            // lists with a null temp.
            jsonHome = new JSONObject(json.getString("Result"));
            temp = new Gson().fromJson(jsonHome.toString(),
                    ProductModel.class);
        } catch (Exception e) {
        }

        /**
         * 礼券列表
         */
        try {
            // Each coupon is mapped with Gson, and then every entry of its DetailList array is
            // mapped to a CouponModel and appended to the list that getDetailList returns.
            JSONArray jsonCouponList = jsonHome.getJSONArray("GiftTokenGiveOutList");
            for (int i = 0; i < jsonCouponList.length(); i++) {
                DiscountCouponModel model = new Gson().fromJson(jsonCouponList.get(i).toString(),DiscountCouponModel.class);
                JSONObject jsonDetailList =  jsonCouponList.getJSONObject(i);
                JSONArray listDetail = jsonDetailList.getJSONArray("DetailList");
                for (int j = 0; j < listDetail.length(); j++) {
                    CouponModel model2 = new Gson().fromJson(
                            listDetail.get(j).toString(),
                            CouponModel.class);
                    model.getDetailList().add(model2);
                }
                listCoupon.add(model);
            }
        } catch (Exception e) {
        }

        /**
         * 优惠信息
         */
        try {
            // Promotion names are appended to the product's own promotion list, not to a separate
            // list. If temp is null, the exception is caught and no names are added.
            JSONArray jsonCoupon = jsonHome.getJSONArray("PromotionName");
            for (int i = 0; i < jsonCoupon.length(); i++) {
                temp.getListPromotion().add(jsonCoupon.getString(i));
            }
        } catch (Exception e) {
        }
        /**
         * 商品规格
         * Propertyinfo
         *
         */
        try {
            // Each property group is mapped with Gson, and then each entry of its "Detail" array
            // becomes a SpecificationModel added to that group's spec list.
            JSONArray jsonPropertyinfo = jsonHome.getJSONArray("Propertyinfo");
            for (int i = 0; i < jsonPropertyinfo.length(); i++) {
                PropertyInfoModel propertyInfoModel = new Gson().fromJson(jsonPropertyinfo.get(i).toString(),
                        PropertyInfoModel.class);
                JSONObject jsonPropertyinfo2 =  jsonPropertyinfo.getJSONObject(i);
                JSONArray listSpec = jsonPropertyinfo2.getJSONArray("Detail");
                for (int j = 0; j < listSpec.length(); j++) {
                    SpecificationModel model2 = new Gson().fromJson(
                            listSpec.get(j).toString(),
                            SpecificationModel.class);
                    propertyInfoModel.getListSpec().add(model2);
                }
                listProperty.add(propertyInfoModel);
            }
        } catch (Exception e) {
        }

        //货品列表
        try {
            // The key is read with the spelling "PropretyProduct". Each variant is mapped as a
            // ProductModel, and its ProductPropertyType entries are appended to the variant's
            // property list.
            JSONArray jsonPropertyinfo1 = jsonHome.getJSONArray("PropretyProduct");
            for (int i = 0; i < jsonPropertyinfo1.length(); i++) {
                ProductModel productModel = new Gson().fromJson(jsonPropertyinfo1.get(i).toString(),
                        ProductModel.class);
                JSONObject jsonPropertyinfo3 =  jsonPropertyinfo1.getJSONObject(i);
                JSONArray listProductProperty = jsonPropertyinfo3.getJSONArray("ProductPropertyType");
                for (int k = 0; k < listProductProperty.length(); k++) {
                    PropertyInfoModel propertyInfoModel = new Gson().fromJson(
                            listProductProperty.get(k).toString(),
                            PropertyInfoModel.class);
                    productModel.getListProperty().add(propertyInfoModel);
                }
                listProduct.add(productModel);
            }
        } catch (Exception e) {
        }

        // Note the field mapping: properties go into obj2 and variants into obj3, so callers must
        // read them from those slots and not in numeric order.
        DSModel.temp = temp;
        DSModel.obj = listCoupon;
        DSModel.obj3 = listProduct;
        DSModel.obj2 = listProperty;

        return DSModel;
    }
}
