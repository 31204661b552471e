/*
 * Turns an order-detail response into a reused DSModel. Result is read as a JSON object, and its
 * ORDetailList products, PromotionDiscount strings, GiftTokenList coupons, OrderMasterList orders
 * and optional GiftCartTypeList payment amounts are each mapped in a separate try block. Products
 * are parsed before orders because every order is given the same product list and the
 * remainingtime value. Orders go to list, products to obj, account money to price, total quantity
 * to price1, and the other lists to obj2–obj4.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.calrorix.liqws.model.CouponModel;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.OrderModel;
import com.calrorix.liqws.model.PayModelOther;
import com.calrorix.liqws.model.ProductModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetOrderDetailProtocol extends
        BaseProtocol<DSModel<OrderModel>> {

    /**
     * One instance is reused across parses, and each call overwrites its fields.
     */
    private DSModel<OrderModel> DSModel;

    public GetOrderDetailProtocol(Activity activity, OkHttpClient client) {
        super(activity, client);
    }

    @Override
    public void getData(String url, Map<String, String> map,
                        IResponseCB<DSModel<OrderModel>> iResponseCB) {
        super.getData(url, map, iResponseCB);

    }

    @Override
    protected DSModel<OrderModel> parseJson(JSONObject json) {
        if (DSModel == null) {
            DSModel = new DSModel<>();
        }
        DSModel.list = null;
        List<OrderModel> listOrder = new ArrayList<>();
        List<ProductModel> listProduct = new ArrayList<>();
        List listPromotionDiscount = new ArrayList();
        List listGiftToken = new ArrayList();
        List listOtherPayType = new ArrayList();
        String result = "";
        float amount = 0;
        float num = 0;
        JSONObject jsonObject = null;
        try {
            result = json.getString("Result");
            jsonObject = new JSONObject(result);
        } catch (Exception e) {
        }
        // Stays "0" when the field is missing or Result could not be parsed.
        String remainingtime = "0";
        try {
            remainingtime = jsonObject.getString("remainingtime");
        } catch (Exception e) {
        }
        try {
            JSONArray array = jsonObject.getJSONArray("ORDetailList");
            for (int i = 0; i < array.length(); i++) {
                Gson gson = new Gson();
                ProductModel model = gson.fromJson(array.get(i).toString(),
                        ProductModel.class);
                // Sums quantities over all products. If one element fails to map, the products
                // mapped before it are kept.
                num += model.getQty();
                listProduct.add(model);
            }
        } catch (Exception e) {
        }

        try {
            JSONArray PromotionDiscount = jsonObject.getJSONArray("PromotionDiscount");
            for (int i = 0; i < PromotionDiscount.length(); i++) {
                listPromotionDiscount.add(PromotionDiscount.getString(i));
            }
        } catch (Exception e) {
        }

        try {
            JSONArray GiftTokenList = jsonObject.getJSONArray("GiftTokenList");
            for (int i = 0; i < GiftTokenList.length(); i++) {
                Gson gson = new Gson();
                CouponModel couponModel = gson.fromJson(GiftTokenList.get(i).toString(), CouponModel.class);
                listGiftToken.add(couponModel);
            }
        } catch (Exception e) {
        }

        try {
            JSONArray array = jsonObject.getJSONArray("OrderMasterList");
            for (int i = 0; i < array.length(); i++) {
                Gson gson = new Gson();
                OrderModel model = gson.fromJson(array.get(i).toString(),
                        OrderModel.class);
                // Overwritten for each order, so the last order's account money is the one
                // returned.
                amount = model.getAccountMoney();
                // All orders share this same list instance.
                model.setORDetailList(listProduct);
                model.setRemainingTime(remainingtime);
                try {
                    // The substring test runs on the whole array text. If this order has no such
                    // field, getString throws, the inner catch swallows it, and the order is still
                    // added.
                    if (array.toString().contains("OhterPayList")) {
                        if (array.getJSONObject(i).getString("OhterPayList") != null) {
                            model.setMOhterPayList(array.getJSONObject(i).getString("OhterPayList"));
                        }
                    }
                } catch (Exception e) {
                }
                listOrder.add(model);
            }
        } catch (Exception e) {
        }

        if (result.contains("GiftCartTypeList")) {
            try {
                JSONArray OtherSystemAmount = jsonObject.getJSONArray("GiftCartTypeList");
                for (int i = 0; i < OtherSystemAmount.length(); i++) {
                    PayModelOther payModelOther = new Gson().fromJson(OtherSystemAmount.get(i).toString(), PayModelOther.class);
                    listOtherPayType.add(payModelOther);
                }
            } catch (Exception e) {
            }
        }

        DSModel.list = listOrder;
        DSModel.obj = listProduct;
        // Negative amounts are clamped, e.g. -3.5 becomes 0.
        DSModel.price = amount < 0 ? 0 : amount;
        DSModel.price1 = num;
        DSModel.obj2 = listPromotionDiscount;
        DSModel.obj3 = listGiftToken;
        DSModel.obj4 = listOtherPayType;
        return DSModel;
    }
}
