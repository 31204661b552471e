/*
 * Response carrying one order's payment details in a public static nested Data object, with every
 * value, including the countdown and amount due, kept as a String.
 */
package com.calrorix.liqws.template.bean.pay;

import com.dranerel.lib.bean.BaseResponse;

/**
 * 订单付款页面
 */

public class PayInfoBean extends BaseResponse {

    public Data data;

    public static class Data {
        public String orderNo;
        public String remainSeconds;//倒计时
        public String needPayMoney;
        public String orderId;
        public String systemTime;
        public String payNo;//支付单号
        public String spread;
        public String orderStatus;//支付状态
    }
}
