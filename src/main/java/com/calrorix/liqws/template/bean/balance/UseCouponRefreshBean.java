/*
 * Carries a coupon code, the fee it applies and a flag for showing a cancel option. The only
 * constructor takes all three values.
 */
package com.calrorix.liqws.template.bean.balance;

import java.math.BigDecimal;

public class UseCouponRefreshBean {
    private BigDecimal couponUseFee;
    private String couponCode;
    /**
     * The accessors are isShowCancel and setShowCancel, so bean-style tools see a property named
     * showCancel, not isShowCancel.
     */
    private boolean isShowCancel;

    public boolean isShowCancel() {
        return isShowCancel;
    }

    public void setShowCancel(boolean showCancel) {
        isShowCancel = showCancel;
    }

    public UseCouponRefreshBean(BigDecimal couponUseFee, String couponCode, boolean isShowCancel) {
        this.couponUseFee = couponUseFee;
        this.couponCode = couponCode;
        this.isShowCancel = isShowCancel;
    }

    public BigDecimal getCouponUseFee() {
        return couponUseFee;
    }

    public void setCouponUseFee(BigDecimal couponUseFee) {
        this.couponUseFee = couponUseFee;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }
}
