/*
 * One order line: name, UPC code, quantity and money values, all held as strings.
 */
package com.calrorix.liqws.scancodebuy.api.bean.data;

public class ScanCodeBuyOrderProduct {
    public String amount;
    public String discount;
    public String goodsName;  // 产品名称
    public String price;      // 金额
    public String qty;        // 数量
    public String upcCode;    // 商品upc码编号
}
