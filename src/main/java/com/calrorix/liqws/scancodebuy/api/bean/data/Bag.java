/*
 * A plain data holder whose four fields, price included, are Strings.
 */
package com.calrorix.liqws.scancodebuy.api.bean.data;

/**
 * 门店出售的购物袋（扫码购结账时可一并购买）：与商品一样以条码计，价格为文本。
 */
public class Bag {
    public String upcCode;
    public String productName;
    public String salePrice;
    public String specs;
}
