/*
 * Delivery address, receiver and phone, a BigDecimal fee, and a numeric type with its text.
 */
package com.calrorix.liqws.scancodebuy.api.inner;

import java.math.BigDecimal;

public class InnerDelivery {
    public String address;
    public String receiver;
    public String phone;
    // 快递费
    public BigDecimal fee;
    public int type;
    public String typeDesc;
}
