/*
 * Immutable value pairing a coupon's amount with its code; both are fixed at construction and read
 * only through getters.
 */
package com.calrorix.liqws.template.parkpayment.event;

import java.math.BigDecimal;

/**
 * 选了一张停车券（面额和券码）：由优惠券页发出，停车缴费页据此重算应付。
 */
public class CouponSelectEvent {

    private final BigDecimal couponAmount;
    private final String couponCode;

    public CouponSelectEvent(BigDecimal couponAmount, String couponCode) {
        this.couponAmount = couponAmount;
        this.couponCode = couponCode;
    }

    public BigDecimal getCouponAmount() {
        return couponAmount;
    }

    public String getCouponCode() {
        return couponCode;
    }
}
