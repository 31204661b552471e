/*
 * Public-field record for one order in a list, with receiver data, money totals and its detail
 * lines. Freight is a string, while needPay, payMoney and tallage are doubles.
 */
package com.calrorix.liqws.template.bean.inner;

import java.util.List;

public class OrderItem {

    public String address;
    public String createTime;
    public List<OrderDetailItem> detailList;
    public String freight;      //运费
    public double needPay;      //实付

    public double payMoney;        //支付金额

    public int    orderId;        //订单id，用于查看订单详情
    public String orderNo;
    public String orderStatus;     //表示 订单状态 WAIT_PAY 等等
    public String receiver;
    public String receiverTel;      //收货人电话
    public double tallage;      //关税
    public int    userId;
    public String userName;

    @Override
    public String toString(){
        // detailList is printed through each OrderDetailItem's inherited Object toString, because
        // that class declares none, so each line shows as a class name and hash code.
        return "{address=" + address + "createTime=" + createTime
                + "detailList=" + detailList + "freight=" + freight + "needPay=" + needPay + "orderId=" + orderId
                + "orderNo=" + orderNo + "orderStatus=" + orderStatus
                + "payMoney=" + payMoney + "receiver=" + receiver + "receiverTel=" + receiverTel
                + "tallage=" + tallage
                + "userId=" + userId + "userName=" + userName + "}";
    }
}
