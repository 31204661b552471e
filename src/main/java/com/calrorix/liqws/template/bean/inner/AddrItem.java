/*
 * Public-field record for one saved delivery address, with receiver name, phone and ID-card data,
 * and province, city and district both as ids and as text. It also holds coordinates and house
 * details. toString prints most fields but leaves out latitude, longitude, houseNumber and
 * residenceCommunity.
 */
package com.calrorix.liqws.template.bean.inner;

public class AddrItem{
    public String isdefault;
    public String createTime;
    public String idcardBackSide;
    public String idcardFrontSide;
    /**
     * The region ids here are longs, while the address node records use int addressId.
     */
    public long  cityId;
    public long districtId;
    public long provinceId;
    public long aid;
    public String receiver;
    public String receiverAddress;
    public String receiverCity;
    public String receiverDistrict;
    public String receiverIdcard;
    public String receiverPhone;
    public String receiverProvince;
    public String receiverZip;
    public String regionpath;
    public int uin;
    /**
     * Coordinates are primitive doubles, so an address with no position reads 0.0 rather than
     * null.
     */
    public double latitude;
    public double longitude;


    public String houseNumber;
    public String residenceCommunity;

    @Override
    public String toString(){
        return "{aid="+ aid + "cityId="+cityId + "createTime=" + createTime + "districtId="+districtId
                + "idcardBackSide=" + idcardBackSide + "idcardFrontSide=" + idcardFrontSide + "isdefault=" + isdefault +
                "provinceId="+provinceId + "receiver=" + receiver + "receiverAddress=" + receiverAddress
                + "receiverCity=" + receiverCity + "receiverDistrict=" + receiverDistrict
                + "receiverIdcard=" + receiverIdcard
                + "receiverPhone=" + receiverPhone
                + "receiverProvince=" + receiverProvince
                + "receiverZip=" + receiverZip
                + "regionpath=" + regionpath
                + "uin=" + uin
                +"}";
    }
}
