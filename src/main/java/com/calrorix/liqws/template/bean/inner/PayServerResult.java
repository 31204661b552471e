/*
 * Server reply for a payment: a BigDecimal amount, the payment number, the status and a group open
 * id.
 */
package com.calrorix.liqws.template.bean.inner;

import java.math.BigDecimal;

public class PayServerResult{

    public String groupOpenId;
    public BigDecimal payMoney;
    public String payNo;
    public String payStatus;

}
