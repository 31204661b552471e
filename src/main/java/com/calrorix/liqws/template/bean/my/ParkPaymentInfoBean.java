/*
 * Response describing the figures of a parking payment. A static nested DataBean holds member and
 * order identifiers, parking and entrance times as longs, and money amounts as BigDecimal. The
 * getters and setters only store and return values. Nothing here derives needPayFee from payMoney
 * and the deductions, or checks that these amounts agree.
 */
package com.calrorix.liqws.template.bean.my;

import com.dranerel.lib.bean.BaseResponse;

import java.math.BigDecimal;

public class ParkPaymentInfoBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so instances need no enclosing ParkPaymentInfoBean.
     */
    public static class DataBean {

        private String memberId;
        private String orderNo;
        /**
         * A primitive long, so an unset value reads as 0 rather than null. This class does not fix
         * the time unit.
         */
        private long parkTime;
        /**
         * BigDecimal keeps decimal amounts exact, unlike float. These fields stay null until set,
         * so check for null before calling add, subtract or compareTo on them.
         */
        private BigDecimal pointBalance;
        private BigDecimal payMoney;
        private String couponNo;
        private BigDecimal couponDeductFee;
        private BigDecimal pointDeductibleFee;
        private BigDecimal needPayFee;
        /**
         * Like parkTime, this long reads as 0 when it was never set.
         */
        private long entranceTime;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public BigDecimal getPointBalance() {
            return pointBalance;
        }

        public void setPointBalance(BigDecimal pointBalance) {
            this.pointBalance = pointBalance;
        }

        public BigDecimal getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(BigDecimal payMoney) {
            this.payMoney = payMoney;
        }

        public String getCouponNo() {
            return couponNo;
        }

        public void setCouponNo(String couponNo) {
            this.couponNo = couponNo;
        }

        public BigDecimal getCouponDeductFee() {
            return couponDeductFee;
        }

        public void setCouponDeductFee(BigDecimal couponDeductFee) {
            this.couponDeductFee = couponDeductFee;
        }

        public BigDecimal getPointDeductibleFee() {
            return pointDeductibleFee;
        }

        public void setPointDeductibleFee(BigDecimal pointDeductibleFee) {
            this.pointDeductibleFee = pointDeductibleFee;
        }

        /**
         * Returns the stored value as is. It is not recomputed from payMoney minus couponDeductFee
         * and pointDeductibleFee.
         */
        public BigDecimal getNeedPayFee() {
            return needPayFee;
        }

        public void setNeedPayFee(BigDecimal needPayFee) {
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
