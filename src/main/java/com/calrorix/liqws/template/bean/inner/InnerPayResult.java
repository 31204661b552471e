/*
 * Payment outcome flag that starts false and has to be set true explicitly.
 */
package com.calrorix.liqws.template.bean.inner;

public class InnerPayResult {
    public boolean isSuccess = false;

}
