/*
 * Lists the payment methods for an order, each with a name, a default flag, a safety tag icon and
 * text, and a balance.
 */
package com.calrorix.liqws.template.bean;

import com.dranerel.lib.bean.BaseResponse;

import java.util.ArrayList;

/**
 * 获取C店支付方式
 */
public class BeanOrderPayType extends BaseResponse {
    public ArrayList<OrderPayTypeInfo> data;

    public static class OrderPayTypeInfo {
        public String ptype; //支付方式
        public String ptname; //支付名
        public String defaultpay; // 是否默认： Y是默认支付 N不是默认支付
        public String payTagLogo; //场景标签--安全标签图标
        public String payTagTips; //场景标签--安全标签提示文案
        /**
         * The balance is a String here, unlike the BigDecimal balances in the card payment types.
         */
        public String balance; //余额
    }
}
