/*
 * Bundles the located default province, district and city records; toString nests each record's
 * own toString and prints null for any part that is missing.
 */
package com.calrorix.liqws.template.bean.inner;

/**
 * 定位省份和城市
 */
public class LocationDefaultItem{

    public LocationDefaultProvince defaultProvince;
    public LocationDefaultDistrict defaultDistrictId;
    public LocationDefaultCity defaultCityId;

    @Override
    public String toString(){
        return "{defaultProvince=" + defaultProvince + "defaultDistrictId=" + defaultDistrictId
                + "defaultCityId=" + defaultCityId + "}";
    }

}
