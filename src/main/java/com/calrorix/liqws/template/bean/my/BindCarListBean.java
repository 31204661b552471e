/*
 * Wraps the bound-car list response. It extends BaseResponse, and data holds the cars, each with a
 * numeric id and a plate number.
 */
package com.calrorix.liqws.template.bean.my;

import com.dranerel.lib.bean.BaseResponse;

import java.util.List;

/**
 * 已绑定车辆的列表。
 */
public class BindCarListBean extends BaseResponse {

    /**
     * Null until it is set. An empty list is not substituted here.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * This is an int, so an unset id reads as zero.
         */
        private int id; // 车辆 id
        private String carnumber; // 车牌号

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCarnumber() {
            return carnumber;
        }

        public void setCarnumber(String carnumber) {
            this.carnumber = carnumber;
        }
    }
}
