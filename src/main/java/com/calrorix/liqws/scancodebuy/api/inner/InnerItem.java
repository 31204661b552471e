/*
 * One order line with name, code, image, unit price, quantity, text price and a nullable
 * canUseCoupon.
 */
package com.calrorix.liqws.scancodebuy.api.inner;

import java.math.BigDecimal;

public class InnerItem {
    // 商品名称
    public String name;
    public String code;
    // 单价
    public BigDecimal unitPrice;
    public int buyNum;
    public String price;
    // 商品图片
    public String image;
    public Integer canUseCoupon;
}
