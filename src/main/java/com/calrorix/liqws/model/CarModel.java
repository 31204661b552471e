/*
 * Holds one supplier's group in the cart. It carries the server fields bound by @SerializedName,
 * the product and promotion lists, and client-side fields for selection, totals and a prompt.
 * Those client-side fields carry no annotation, so Gson fills them only from keys spelled exactly
 * like the field names. Otherwise they keep their defaults until a setter changes them.
 */
package com.calrorix.liqws.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 旧版本的购物车店铺分组（当前版本为 CartModel）：Gson 按当前版本同样的字段名读出，
 * 商品在 Detail，满足条件的促销提示在 PromotionMsgList。
 */
public class CarModel {
    @SerializedName("SupplierName")
    private String supplierName = "";
    @SerializedName("SupplierType")
    private String supplierType = "";
    @SerializedName("DeliveryInfo")
    private String deliveryInfo = "";
    @SerializedName("MainSupplierID")
    private String mainSupplierID = "";
    /**
     * The list starts empty, so a new object returns non-null from getListData. If the JSON holds
     * an explicit null for Detail, Gson's reflective adapter writes null over that default.
     */
    @SerializedName("Detail")
    private List<ProductModel> listData = new ArrayList<>();
    @SerializedName("PromotionMsgList")
    private List<PromotionModel> listPromotion = new ArrayList<>();
    private boolean check;
    /**
     * Starts true and has no setter here, so only deserialization or reflection can change it.
     */
    private boolean calroRix = true;
    private float totalPrice;
    /**
     * Written through setTotal, but this class exposes no getter for it.
     */
    private float total;
    private String prompt = "";

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getSupplierType() {
        return supplierType;
    }

    public String getDeliveryInfo() {
        return deliveryInfo;
    }

    public String getMainSupplierID() {
        return mainSupplierID;
    }

    public List<ProductModel> getListData() {
        return listData;
    }

    public void setListData(List<ProductModel> listData) {
        this.listData = listData;
    }

    public List<PromotionModel> getListPromotion() {
        return listPromotion;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isCalroRix() {
        return calroRix;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }
}
