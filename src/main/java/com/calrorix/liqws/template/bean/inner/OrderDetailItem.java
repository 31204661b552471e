/*
 * One purchased line of an order: quantity, item code, title, image, price, warehouse and the
 * number of the owning order.
 */
package com.calrorix.liqws.template.bean.inner;

public class OrderDetailItem {

    public int buyCount;
    public String itemCode;
    public String itemImgUrl;
    public String itemTitle;
    public String orderNo;
    public double salePrice;
    public String warehouseCode;
}
