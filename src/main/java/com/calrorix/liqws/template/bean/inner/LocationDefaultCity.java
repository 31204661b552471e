/*
 * Public-field record for the city part of a located default position, with the same address
 * fields as the province and district records.
 */
package com.calrorix.liqws.template.bean.inner;

/**
 * 城市数据接口
 */
public class LocationDefaultCity{
    public String addressAttr; //"320000","addressId":4211,"addressLevel":2,"addressName":"江苏省","areaCode":"320000","parentAddressId":4210,"path":"/中国/?江苏省/","pathCh":"/中国/江苏省/","zipCode
    public int addressId;
    public int addressLevel;
    public String addressName;
    public String areaCode;
    public int parentAddressId;
    public String path;
    public String pathCh;
    public String zipCode;


    @Override
    public String toString(){
        // Fields are concatenated with no separator, so addressId 4211 then addressLevel 2 shows
        // as addressId=4211addressLevel=2.
        return "{addressAttr=" + addressAttr + "addressId=" + addressId
                + "addressLevel=" + addressLevel + "addressName=" + addressName + "areaCode=" + areaCode
                + "parentAddressId=" + parentAddressId + "path=" + path + "pathCh=" + pathCh + "zipCode=" + zipCode + "}";
    }
}
