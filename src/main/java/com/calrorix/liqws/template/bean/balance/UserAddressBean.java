/*
 * Holds one delivery address for the checkout page as plain mutable fields with no logic of their
 * own. Every field, including the coordinates and the default marker, is a String, so callers must
 * parse latitude and longitude before any numeric use and must compare isdefault as text.
 */
package com.calrorix.liqws.template.bean.balance;

/**
 * 结算页的收货地址。
 */
public class UserAddressBean {

    private String addressId;
    private String receiverName;
    private String receiverPhone;
    /**
     * Province, city and district are kept as separate fields. This class does not join them with
     * receiverAddress into a single address line.
     */
    private String receiveProvince;
    private String receiveCity;
    private String receiveDistrict;
    private String receiverAddress;
    /**
     * This is kept apart from the typed receiverAddress, so the two can differ and neither one is
     * derived from the other here.
     */
    private String markAddress; // 地图上选的位置
    /**
     * Latitude and longitude are strings. Nothing here checks their format or their range.
     */
    private String latitude;
    private String longitude;
    /**
     * The lower-case name carries into the accessors getIsdefault and setIsdefault. The values of
     * the flag are not interpreted in this class.
     */
    private String isdefault;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public String getReceiveProvince() {
        return receiveProvince;
    }

    public void setReceiveProvince(String receiveProvince) {
        this.receiveProvince = receiveProvince;
    }

    public String getReceiveCity() {
        return receiveCity;
    }

    public void setReceiveCity(String receiveCity) {
        this.receiveCity = receiveCity;
    }

    public String getReceiveDistrict() {
        return receiveDistrict;
    }

    public void setReceiveDistrict(String receiveDistrict) {
        this.receiveDistrict = receiveDistrict;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getMarkAddress() {
        return markAddress;
    }

    public void setMarkAddress(String markAddress) {
        this.markAddress = markAddress;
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

    public String getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(String isdefault) {
        this.isdefault = isdefault;
    }
}
