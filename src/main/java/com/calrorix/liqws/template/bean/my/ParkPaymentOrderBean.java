/*
 * Response for a parking payment order. It has the same fields as ParkPaymentInfoBean, but with
 * different types: most amounts are strings, needPayFee is a float, and the two times are longs.
 * Values are only stored and returned, with no parsing or conversion between them.
 */
package com.calrorix.liqws.template.bean.my;

import com.dranerel.lib.bean.BaseResponse;

public class ParkPaymentOrderBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so instances can be created without an outer ParkPaymentOrderBean.
     */
    public static class DataBean {

        private String orderNo;
        /**
         * These amounts are held as text exactly as supplied. Callers must parse them before
         * arithmetic, for example with new BigDecimal(text), and must handle null or malformed
         * text.
         */
        private String pointBalance;
        private String payMoney;
        private String couponNo;
        private String couponDeductFee;
        private String pointDeductibleFee;
        private String memberId;
        /**
         * A float holds binary approximations, so a value such as 0.1 is not stored exactly. It
         * reads as 0 when unset.
         */
        private float needPayFee;
        /**
         * Both time fields are primitive longs that read as 0 when never set.
         */
        private long entranceTime;
        private long parkTime;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getPointBalance() {
            return pointBalance;
        }

        public void setPointBalance(String pointBalance) {
            this.pointBalance = pointBalance;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(String payMoney) {
            this.payMoney = payMoney;
        }

        public String getCouponNo() {
            return couponNo;
        }

        public void setCouponNo(String couponNo) {
            this.couponNo = couponNo;
        }

        public String getCouponDeductFee() {
            return couponDeductFee;
        }

        public void setCouponDeductFee(String couponDeductFee) {
            this.couponDeductFee = couponDeductFee;
        }

        public String getPointDeductibleFee() {
            return pointDeductibleFee;
        }

        public void setPointDeductibleFee(String pointDeductibleFee) {
            this.pointDeductibleFee = pointDeductibleFee;
        }

        /**
         * Returns the float exactly as stored, with no rounding applied.
         */
        public float getNeedPayFee() {
            return needPayFee;
        }

        public void setNeedPayFee(float needPayFee) {
            this.needPayFee = needPayFee;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public long getEntranceTime() {
            return entranceTime;
        }

        public void setEntranceTime(long entranceTime) {
            this.entranceTime = entranceTime;
        }

        public long getParkTime() {
            return parkTime;
        }

        public void setParkTime(long parkTime) {
            this.parkTime = parkTime;
        }
    }
}
