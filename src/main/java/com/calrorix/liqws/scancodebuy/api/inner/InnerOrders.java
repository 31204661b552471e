/*
 * Order summary: code, creation time, status id and label, line items and store, plus text
 * amounts, totals, company and two timing values.
 */
package com.calrorix.liqws.scancodebuy.api.inner;

import java.util.List;

public class InnerOrders {
    public String code;          // 订单号
    public long createTime;          // 下单时间
    public String statusName;   // 订单显示详细状态
    public int status; // 状态Id
    public List<InnerItem> items;
    public InnerStore store;   //下单门店

    public String tips;
    public String payAmount;
    public String totalPrice;
    public int totalBuyNum;
    public long remainPayTime;
    public long expireMillisecond;
    public String  companyCode;
    public String  companyName;

}
