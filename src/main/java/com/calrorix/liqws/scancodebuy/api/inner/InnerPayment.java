/*
 * Payment record: channel id and text, time, BigDecimal amount, status and trade number.
 */
package com.calrorix.liqws.scancodebuy.api.inner;

import java.math.BigDecimal;

public class InnerPayment {
    // 付款渠道ID
    public int channel;
    // 付款渠道说明
    public String channelDesc;
    // 付款时间
    public long payTime;
    // 付款金额
    public BigDecimal amount;
    // 状态
    public int status;
    // 交易号码
    public String tradeNo = "";
}
