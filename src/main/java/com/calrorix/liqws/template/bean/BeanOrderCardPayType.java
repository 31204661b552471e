/*
 * Lists the payment methods for a virtual card. Each one has a name, remark, fee rate, balance,
 * amount, binding and password flags, and an optional promotion with a threshold and tiered
 * discounts.
 */
package com.calrorix.liqws.template.bean;

import com.dranerel.lib.bean.BaseResponse;

import java.math.BigDecimal;
import java.util.List;

/**
 * 获取虚拟卡支付方式
 */
public class BeanOrderCardPayType extends BaseResponse {
    public List<PayTypeItem> data;

    public static class PayTypeItem {
        public String payType;          //支付类型
        public String ptname;           //支付名称
        public String remark;           //支付备注
        public PayActInfo act;          //支付方式活动
        /**
         * Amounts use BigDecimal, so decimal values stay exact.
         */
        public BigDecimal rate;             //手续费率
        public BigDecimal balance; //对应支付方式的余额
        public BigDecimal money; //对应支付方式相关金额（可抵扣现金、可实际支付现金）
        public String isBind;           //是否已绑定卡；Y 已绑定，N 未绑定
        public String havePayPassword; //是否已设置支付密码
    }

    public static class PayActInfo {

        public String activityType;
        public BigDecimal discountAmount;
        public BigDecimal thresholdAmount;
        /**
         * Each tier pairs a threshold with its discount, in the same form as the single pair
         * above.
         */
        public List<DiscountListItem> discountList; //阶梯优惠
    }

    public static class DiscountListItem {
        public BigDecimal discountAmount;
        public BigDecimal thresholdAmount;


    }
}
