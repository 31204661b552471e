/*
 * Payment request data with a BigDecimal amount; toString shows only payNo and needPay, so
 * orderNo, isValid and verifyNum do not appear.
 */
package com.calrorix.liqws.template.bean.inner;

import java.math.BigDecimal;

public class PayInfo{
    public String isValid;
    public BigDecimal needPay;
    public String orderNo;
    public String payNo;
    public int    verifyNum;

    @Override
    public String toString(){
        return "{payNo=" + payNo  + "needPay=" + needPay + "}";
    }

}
