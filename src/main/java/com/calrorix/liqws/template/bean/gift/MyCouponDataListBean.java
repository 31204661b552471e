/*
 * Holds one of the user's coupons or parking coupons, with code, name, type, amount, use
 * condition, validity window, status and description. It shares several fields with the checkout
 * UseCouponListBean. Unlike that bean, it is not Parcelable and has no selection flag, and it adds
 * type, status and description instead.
 */
package com.calrorix.liqws.template.bean.gift;

import java.math.BigDecimal;

/**
 * 我的一张优惠券或停车券。
 */
public class MyCouponDataListBean {

    private String couponCode;
    private String couponName;
    /**
     * couponType is a string. This class does not decode which kind of coupon it names.
     */
    private String couponType;
    /**
     * BigDecimal keeps the amount exact, as in UseCouponListBean.
     */
    private BigDecimal couponFee;
    private String useCondition;
    /**
     * The start and end times are strings. They are not parsed or compared against each other in
     * this class.
     */
    private String startTime;
    private String endTime;
    /**
     * The status values are carried as text and are not interpreted here.
     */
    private String status;
    private String couponDesc;

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public BigDecimal getCouponFee() {
        return couponFee;
    }

    public void setCouponFee(BigDecimal couponFee) {
        this.couponFee = couponFee;
    }

    public String getUseCondition() {
        return useCondition;
    }

    public void setUseCondition(String useCondition) {
        this.useCondition = useCondition;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }
}
