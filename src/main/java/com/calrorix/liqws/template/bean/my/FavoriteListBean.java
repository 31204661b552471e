/*
 * Holds one favourited product with code, title, icon, prices, sale and shelf flags, and store and
 * merchant codes. It mirrors part of ProductDetailsDataBean but spells the flags saleStatus and
 * putAway, where the detail bean uses saleStatu and putaway.
 */
package com.calrorix.liqws.template.bean.my;

/**
 * 一件收藏的商品。
 */
public class FavoriteListBean {

    private String itemCode;
    private String itemTitle;
    private String mainIcon;
    /**
     * Prices are float, as in the detail bean, so they carry binary rounding.
     */
    private float salePrice;
    private float marketPrice;
    /**
     * The flags are ints that are not range-checked. Only the values named in the comments have a
     * stated meaning.
     */
    private int saleStatus; // 0 售罄
    private int putAway; // 1 已下架
    private String storeCode;
    /**
     * merchantCode sits beside storeCode. This class does not relate the two.
     */
    private String merchantCode;

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public String getMainIcon() {
        return mainIcon;
    }

    public void setMainIcon(String mainIcon) {
        this.mainIcon = mainIcon;
    }

    public float getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(float salePrice) {
        this.salePrice = salePrice;
    }

    public float getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(float marketPrice) {
        this.marketPrice = marketPrice;
    }

    public int getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(int saleStatus) {
        this.saleStatus = saleStatus;
    }

    public int getPutAway() {
        return putAway;
    }

    public void setPutAway(int putAway) {
        this.putAway = putAway;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }
}
