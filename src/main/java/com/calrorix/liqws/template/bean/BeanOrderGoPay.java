/*
 * Response for starting a payment: the amount to pay, kept as a String, and a payment number.
 */
package com.calrorix.liqws.template.bean;

import com.dranerel.lib.bean.BaseResponse;

public class BeanOrderGoPay extends BaseResponse {
    public OrderGoPayInfo data;

    public static class OrderGoPayInfo {
        public String needpay;
        public String payNo;
    }
}
