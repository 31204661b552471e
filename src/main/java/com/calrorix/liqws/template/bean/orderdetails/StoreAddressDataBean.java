/*
 * Holds one pickup store: name, phone, opening hours, address and pickup station. These are five
 * Strings, each null until set.
 */
package com.calrorix.liqws.template.bean.orderdetails;

/**
 * 自提门店。
 */
public class StoreAddressDataBean {

    private String storeName;
    private String storeTel;
    /**
     * openTime keeps the hours as text; nothing here parses them or checks their range.
     */
    private String openTime;
    private String storeAddr;
    /**
     * pickUpStation is kept apart from storeAddr, and either one may be set without the other.
     */
    private String pickUpStation;

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreTel() {
        return storeTel;
    }

    public void setStoreTel(String storeTel) {
        this.storeTel = storeTel;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getStoreAddr() {
        return storeAddr;
    }

    public void setStoreAddr(String storeAddr) {
        this.storeAddr = storeAddr;
    }

    public String getPickUpStation() {
        return pickUpStation;
    }

    public void setPickUpStation(String pickUpStation) {
        this.pickUpStation = pickUpStation;
    }
}
