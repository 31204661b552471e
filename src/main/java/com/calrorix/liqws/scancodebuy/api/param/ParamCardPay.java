/*
 * Card payment request; the amount and password are both plain Strings.
 */
package com.calrorix.liqws.scancodebuy.api.param;

public class ParamCardPay {
    public String orderCode;        //充值卡订单号
    public String prepayCardAmount; //充值金额
    public String prepayCardPassword;//充值卡密码
}
