/*
 * Holds one store's details for display: code, name, address, phone, image, opening hours and
 * coordinates. All of these are strings, and the class has no logic of its own.
 */
package com.calrorix.liqws.template.bean.inner;

/**
 * 门店详情。
 */
public class InnerBeanStoreDetail {

    private String storeCode;
    private String storeName;
    private String address;
    private String tel;
    /**
     * This is a single image string, not a list like the product beans' imageList.
     */
    private String image;
    /**
     * The opening hours are free text. Nothing here parses them into times.
     */
    private String openTime;
    /**
     * Coordinates are strings here, as in UserAddressBean and the nearby-store DataBean, and they
     * need parsing before numeric use.
     */
    private String latitude;
    private String longitude;

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
