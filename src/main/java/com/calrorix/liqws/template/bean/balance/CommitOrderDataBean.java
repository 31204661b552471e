/*
 * Holds an order number, a pay number and the amount due for a committed order.
 */
package com.calrorix.liqws.template.bean.balance;

public class CommitOrderDataBean {

    private String orderNo;
    /**
     * A double, unlike the BigDecimal amounts in BalanceDataBean, so decimal values such as 0.1
     * are stored as binary approximations.
     */
    private double needPayMoney;
    private String payNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public double getNeedPayMoney() {
        return needPayMoney;
    }

    public void setNeedPayMoney(double needPayMoney) {
        this.needPayMoney = needPayMoney;
    }

    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }
}
