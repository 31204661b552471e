/*
 * Holds one page of parking records: startNum plus a list of nested ListBean rows. Each row gives
 * a plate, a car park, entry and exit times, a duration and payment details.
 */
package com.calrorix.liqws.template.bean.my;

import java.util.List;

/**
 * 停车记录的一页。
 */
public class ParkRecordDataBean {

    /**
     * Reads 0 until set, because it is a primitive int.
     */
    private int startNum;
    private List<ListBean> list;

    public int getStartNum() {
        return startNum;
    }

    public void setStartNum(int startNum) {
        this.startNum = startNum;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Holds one parking record. Every field is a String, so times, duration and fee keep the text
     * they arrive with and must be parsed before any arithmetic or sorting.
     */
    public static class ListBean {

        private String carNumber;
        private String parkName;
        private String inTime;
        /**
         * outTime stays null when no value is supplied; nothing here fills it in.
         */
        private String outTime;
        private String parkTime; // 停车时长
        /**
         * payFee and payTime are independent. Nothing ties a null payTime to a zero fee, or the
         * reverse.
         */
        private String payFee;
        private String payTime;

        public String getCarNumber() {
            return carNumber;
        }

        public void setCarNumber(String carNumber) {
            this.carNumber = carNumber;
        }

        public String getParkName() {
            return parkName;
        }

        public void setParkName(String parkName) {
            this.parkName = parkName;
        }

        public String getInTime() {
            return inTime;
        }

        public void setInTime(String inTime) {
            this.inTime = inTime;
        }

        public String getOutTime() {
            return outTime;
        }

        public void setOutTime(String outTime) {
            this.outTime = outTime;
        }

        public String getParkTime() {
            return parkTime;
        }

        public void setParkTime(String parkTime) {
            this.parkTime = parkTime;
        }

        public String getPayFee() {
            return payFee;
        }

        public void setPayFee(String payFee) {
            this.payFee = payFee;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }
    }
}
