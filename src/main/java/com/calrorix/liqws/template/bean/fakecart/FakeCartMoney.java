package com.calrorix.liqws.template.bean.fakecart;

import java.math.BigDecimal;

/**
*
* 项目名称：CalroRixShop
* 包      名：com.calrorix.liqws.template.bean.fakecart
*
**/
public class FakeCartMoney {
    /**
     * Money uses BigDecimal here, while item prices elsewhere are float or double.
     */
    public BigDecimal totalPrice;  //商品总金额
    public BigDecimal discountPrice;  //优惠金额
    public BigDecimal needPay;  //应付总金额
    public int itemTotalNum;  //商品总数
}
