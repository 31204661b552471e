/*
 * Carries a single success flag for a web payment, set through the constructor.
 */
package com.calrorix.liqws.template.bean.inner;

public class WebPayResult {
    public boolean isSuccess;

    public WebPayResult(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
