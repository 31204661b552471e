/*
 * Plain data holder for one product's prices: a product ID, a member price, a promotion price and
 * a promotion short name, each read and written through its own getter and setter with no checks.
 */
package com.calrorix.liqws.model;

public class PriceModel {
    private String ProductID = "";
    private float MemberPrice = 0;
    /**
     * Unlike the other fields, this one has no initializer, so it starts at the float default of
     * 0.
     */
    private float PromotionPrice;
    private String PromotionShortName = "";


    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public float getMemberPrice() {
        return MemberPrice;
    }

    public void setMemberPrice(float memberPrice) {
        MemberPrice = memberPrice;
    }

    public float getPromotionPrice() {
        return PromotionPrice;
    }

    public void setPromotionPrice(float promotionPrice) {
        PromotionPrice = promotionPrice;
    }

    public String getPromotionShortName() {
        return PromotionShortName;
    }

    public void setPromotionShortName(String promotionShortName) {
        PromotionShortName = promotionShortName;
    }

}
