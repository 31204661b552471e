/*
 * Response body listing every store in one province, each with a code, name, address, phone,
 * province id, city name and coordinates, all held as strings. The list sits in data, which stays
 * null until set, and unset DataBean fields are likewise null. StoreAdapter shows storeName,
 * address and cityName from these entries.
 */
package com.calrorix.liqws.template.bean.addr;

import com.dranerel.lib.bean.BaseResponse;

import java.util.List;

/**
 * 一个省份的全部门店。
 */
public class StoreAllListBean extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One store. Every field is a string, including latitude and longitude, so any numeric use
     * needs parsing outside this class.
     */
    public static class DataBean {

        private String storeCode;
        private String storeName;
        private String address;
        private String tel;
        private String provinceId;
        private String cityName;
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

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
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
}
