/*
 * Scan-and-buy order summary: store and cashier-desk codes, order code, vipId,
 * ScanCodeBuyOrderProduct lines, and amount, discount, coupon and quantity kept as strings.
 */
package com.calrorix.liqws.scancodebuy.api.bean.data;

import java.math.BigDecimal;
import java.util.List;

public class ScanCodeBuyOrderDetail {
    public String                         amount;
    public String                         cashierDeskCode;
    public String                         coupon;
    public String                         discount;
    public List<ScanCodeBuyOrderProduct>  itemList;
    public String                         orderCode;
    public String                         qty;
    public String                         storeCode;
    public String                         storeName;
    /**
     * Only total is BigDecimal, so it is the one exact number among the text amounts.
     */
    public BigDecimal                     total;
    public String                         vipId;
}
