/*
 * Public-field record for one item in an order preview, with prices, rates, quantity and weight
 * all held as BigDecimal.
 */
package com.calrorix.liqws.template.bean.inner;

import java.math.BigDecimal;

public class PreOrderItem{
    public BigDecimal addRate;
    public BigDecimal averageFreight;
    public BigDecimal averagePrice;
    public BigDecimal buyNum;
    public String itemCode;
    public String itemTitle;
    public String itemType;
    public String mainIcon;
    public BigDecimal marketPrice;
    public BigDecimal salePrice;
    public String productCode;
    public BigDecimal spendRate;
    public BigDecimal weight;
    public String memberScore;

    @Override
    public String toString(){
        // Entries are joined without separators, so a buyNum of 2 followed by the title reads
        // buyNum=2itemTitle=...; averagePrice and memberScore are not printed.
        return "{itemType=" + itemType + "marketPrice=" + marketPrice + "productCode=" + productCode
                + "buyNum="
                + buyNum + "itemTitle=" + itemTitle + "salePrice=" + salePrice + "itemCode=" + itemCode
                + "averageFreight=" + averageFreight
                + "mainIcon=" + mainIcon + "addRate=" + addRate + "weight=" + weight + "spendRate=" + spendRate
                + "}";
    }
}
