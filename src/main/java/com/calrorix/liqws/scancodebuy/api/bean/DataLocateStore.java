/*
 * Located-store record with identifiers, city, contact and coordinates; latitude and longitude are
 * kept as strings.
 */
package com.calrorix.liqws.scancodebuy.api.bean;

public class DataLocateStore {
    public String address;
    public String cityId;
    public String cityName;
    public String companyCode;//公司编码
    public String latitude;//门店纬度
    public String longitude;//门店经度
    public String serviceCode;
    public String serviceType;
    public String storeCode;
    public String storeName;
    public String tel;
    public int    type;
}
