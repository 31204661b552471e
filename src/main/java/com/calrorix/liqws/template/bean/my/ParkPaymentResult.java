/*
 * Carries a single success flag for a parking payment, set through the constructor.
 */
package com.calrorix.liqws.template.bean.my;

public class ParkPaymentResult {
    public boolean isSuccess;

    public ParkPaymentResult(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
