/*
 * Product line: UPC code, name, specs and units, an int buyNum, and separate price strings for
 * sale, marketing, discounted and total values.
 */
package com.calrorix.liqws.scancodebuy.api.bean.data;

public class ScanCodeBuyProduct {
    public int buyNum;
    public String discPrice;
    public String discTotalPrice;
    public String goodsTotalPrice;
    public String marketingPrice;
    public String productName;
    public String salePrice;
    public String specs;
    public String totalPrice;
    public String units;
    public String upcCode;
}
