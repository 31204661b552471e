/*
 * Holds one favourite merchant: its codes, name, logo, floor, address and phone. Each is a String
 * that stays null until its setter runs.
 */
package com.calrorix.liqws.template.bean.my;

/**
 * 一个收藏的商户。
 */
public class MerchantListBean {

    /**
     * merchantCode and storeCode are separate fields. Both are kept as given, and nothing checks
     * that either one is present.
     */
    private String merchantCode;
    private String storeCode;
    private String merchantName;
    /**
     * logoImg is stored as the raw String it arrives as. No loading or format check happens here.
     */
    private String logoImg;
    private String storey; // 楼层
    private String address;
    /**
     * tel is kept as a String, so leading zeros and separators stay unchanged.
     */
    private String tel;

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getLogoImg() {
        return logoImg;
    }

    public void setLogoImg(String logoImg) {
        this.logoImg = logoImg;
    }

    public String getStorey() {
        return storey;
    }

    public void setStorey(String storey) {
        this.storey = storey;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
