/*
 * Carries a settlement summary: item count, item and give-away item lists, freight, several fee,
 * balance and discount amounts, the amount to pay, a user address and coupon options. The fee,
 * price and balance fields are all BigDecimal. Each field is private and reached only through a
 * plain getter and setter with no logic between them. toString builds a single log line from most
 * of the fields.
 */
package com.calrorix.liqws.template.bean.balance;

import java.math.BigDecimal;
import java.util.List;

public class BalanceDataBean {

    /**
     * Any BigDecimal field is null until set. Compare amounts with compareTo, because equals also
     * checks scale: new BigDecimal("1.0").equals(new BigDecimal("1.00")) is false while compareTo
     * returns 0.
     */
    private BigDecimal disparityPrice;
    private BigDecimal itemTotalFee;
    /**
     * Primitive, so it starts at 0 and cannot signal absence.
     */
    private int itemNum;
    private BigDecimal freight;
    private String sureSubmitSignNo;
    private BigDecimal giftCardBalance;
    private BigDecimal pointBalance;
    private BigDecimal pointDeductibleFee;
    private BigDecimal needPayFee;
    /**
     * Lists are stored and returned as the same instances, so a caller that edits a returned list
     * changes this bean.
     */
    private List<ItemListBean> itemList;
    private UserAddressBean userAddress;
    private CouponVoBean couponVo;
    private BigDecimal couponFee;
    private BigDecimal giftCardFee;
    private BigDecimal salePromotionFee;
    /**
     * Stored as an int rather than a boolean. This class accepts any value and gives none a
     * meaning.
     */
    private int pickUp;
    // 是否含有跨境商品
    private boolean includeCrossItem;
    private String freightDesc;
    private List<GiveItemListBean> giveItemList;

    @Override
    public String toString() {
        // Covers most fields but not pickUp, includeCrossItem or freightDesc. Nested beans and
        // lists print through their own toString.
        return "BalanceDataBean{" +
                "sureSubmitSignNo='" + sureSubmitSignNo + '\'' +
                ", userAddress=" + userAddress +
                ", itemNum=" + itemNum +
                ", giftCardBalance=" + giftCardBalance +
                ", pointBalance=" + pointBalance +
                ", itemTotalFee=" + itemTotalFee +
                ", freight=" + freight +
                ", salePromotionFee=" + salePromotionFee +
                ", couponVo=" + couponVo +
                ", couponFee=" + couponFee +
                ", giftCardFee=" + giftCardFee +
                ", pointDeductibleFee=" + pointDeductibleFee +
                ", disparityPrice=" + disparityPrice +
                ", needPayFee=" + needPayFee +
                ", itemList=" + itemList +
                ", giveItemList=" + giveItemList +
                '}';
    }

    /**
     * This boolean getter uses the is prefix, so bean-style tools see the property as
     * includeCrossItem.
     */
    public boolean isIncludeCrossItem() {
        return includeCrossItem;
    }

    public void setIncludeCrossItem(boolean includeCrossItem) {
        this.includeCrossItem = includeCrossItem;
    }

    /**
     * Returns the raw int; callers decide what each value means.
     */
    public int getPickUp() {
        return pickUp;
    }

    public void setPickUp(int pickUp) {
        this.pickUp = pickUp;
    }

    public String getFreightDesc() {
        return freightDesc;
    }

    public void setFreightDesc(String freightDesc) {
        this.freightDesc = freightDesc;
    }

    /**
     * Null until set, so check it before iterating.
     */
    public List<GiveItemListBean> getGiveItemList() {
        return giveItemList;
    }

    public void setGiveItemList(List<GiveItemListBean> giveItemList) {
        this.giveItemList = giveItemList;
    }

    public String getSureSubmitSignNo() {
        return sureSubmitSignNo;
    }

    public void setSureSubmitSignNo(String sureSubmitSignNo) {
        this.sureSubmitSignNo = sureSubmitSignNo;
    }

    /**
     * May return null when no address was set.
     */
    public UserAddressBean getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(UserAddressBean userAddress) {
        this.userAddress = userAddress;
    }

    public int getItemNum() {
        return itemNum;
    }

    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
    }

    public BigDecimal getGiftCardBalance() {
        return giftCardBalance;
    }

    public void setGiftCardBalance(BigDecimal giftCardBalance) {
        this.giftCardBalance = giftCardBalance;
    }

    public BigDecimal getPointBalance() {
        return pointBalance;
    }

    public void setPointBalance(BigDecimal pointBalance) {
        this.pointBalance = pointBalance;
    }

    public BigDecimal getItemTotalFee() {
        return itemTotalFee;
    }

    public void setItemTotalFee(BigDecimal itemTotalFee) {
        this.itemTotalFee = itemTotalFee;
    }

    public BigDecimal getFreight() {
        return freight;
    }

    public void setFreight(BigDecimal freight) {
        this.freight = freight;
    }

    public BigDecimal getSalePromotionFee() {
        return salePromotionFee;
    }

    public void setSalePromotionFee(BigDecimal salePromotionFee) {
        this.salePromotionFee = salePromotionFee;
    }

    /**
     * Returns the stored CouponVoBean itself, which is Parcelable and can be handed on through an
     * Intent or Bundle.
     */
    public CouponVoBean getCouponVo() {
        return couponVo;
    }

    public void setCouponVo(CouponVoBean couponVo) {
        this.couponVo = couponVo;
    }

    public BigDecimal getCouponFee() {
        return couponFee;
    }

    public void setCouponFee(BigDecimal couponFee) {
        this.couponFee = couponFee;
    }

    public BigDecimal getGiftCardFee() {
        return giftCardFee;
    }

    public void setGiftCardFee(BigDecimal giftCardFee) {
        this.giftCardFee = giftCardFee;
    }

    public BigDecimal getPointDeductibleFee() {
        return pointDeductibleFee;
    }

    public void setPointDeductibleFee(BigDecimal pointDeductibleFee) {
        this.pointDeductibleFee = pointDeductibleFee;
    }

    public BigDecimal getDisparityPrice() {
        return disparityPrice;
    }

    public void setDisparityPrice(BigDecimal disparityPrice) {
        this.disparityPrice = disparityPrice;
    }

    /**
     * Returned exactly as stored; this class does not recompute it from the other fees.
     */
    public BigDecimal getNeedPayFee() {
        return needPayFee;
    }

    public void setNeedPayFee(BigDecimal needPayFee) {
        this.needPayFee = needPayFee;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

}
