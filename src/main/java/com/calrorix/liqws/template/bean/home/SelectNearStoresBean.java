/*
 * Wraps the nearby-stores response. It extends BaseResponse, and data holds the list of stores,
 * each a DataBean with code, name, address, phone, distance and coordinates. The near-to-far order
 * comes with the list, and this class does no sorting of its own.
 */
package com.calrorix.liqws.template.bean.home;

import com.dranerel.lib.bean.BaseResponse;

import java.util.List;

/**
 * 附近的门店，近的在前。
 */
public class SelectNearStoresBean extends BaseResponse {

    /**
     * Null until it is set. Nothing here replaces a null list with an empty one, so callers must
     * handle both states.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String storeCode;
        private String storeName;
        private String address;
        private String tel;
        /**
         * Distance is a double in meters, while latitude and longitude are strings, so distance is
         * the only numeric field in this entry.
         */
        private double distance; // 米
        /**
         * The coordinates are strings and need parsing before any map or distance calculation.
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

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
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
